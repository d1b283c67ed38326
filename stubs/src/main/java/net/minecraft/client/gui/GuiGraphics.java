// Stand-in for Minecraft 1.20.1 (stubs/, not the real game): draws into an image, so a screen can be looked at.
package net.minecraft.client.gui;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

public class GuiGraphics {
    /** Host-side: what has been drawn. */
    public final BufferedImage image;
    private int dx;
    private int dy;

    public GuiGraphics(int width, int height) {
        image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
    }

    /** Host-side: moves what is drawn next by dx, dy, as the screen's pose would. */
    public void translate(int dx, int dy) {
        this.dx += dx;
        this.dy += dy;
    }

    public void m_280509_(int x1, int y1, int x2, int y2, int argb) {
        x1 += dx;
        x2 += dx;
        y1 += dy;
        y2 += dy;
        for (int x = Math.max(0, Math.min(x1, x2)); x < Math.min(image.getWidth(), Math.max(x1, x2)); x++) {
            for (int y = Math.max(0, Math.min(y1, y2)); y < Math.min(image.getHeight(), Math.max(y1, y2)); y++) {
                image.setRGB(x, y, argb);
            }
        }
    }

    public void m_280637_(int x, int y, int width, int height, int argb) {
        m_280509_(x, y, x + width, y + 1, argb);
        m_280509_(x, y + height - 1, x + width, y + height, argb);
        m_280509_(x, y + 1, x + 1, y + height - 1, argb);
        m_280509_(x + width - 1, y + 1, x + width, y + height - 1, argb);
    }

    public void m_280656_(int minX, int maxX, int y, int argb) {
        m_280509_(Math.min(minX, maxX), y, Math.max(minX, maxX) + 1, y + 1, argb);
    }

    public int m_280488_(Font font, String text, int x, int y, int rgb) {
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(rgb));
        g.drawString(text.replaceAll("§.", ""), x + dx, y + dy + 8);
        g.dispose();
        return x + text.length() * 6;
    }
}
