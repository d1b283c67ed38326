// Stand-in for Mojang's DataFixerUpper (stubs/, not the real library): the data-fixer type a block entity type may name.
package com.mojang.datafixers.types;

public interface Type<A> {
}
