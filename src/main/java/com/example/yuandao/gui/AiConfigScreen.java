/*
 * Gives a client screen for editing the AI API URL, API key and model, all three read from and
 * written back to AiConfigManager. Its init method builds three fields and a save button around
 * the screen centre. Saving writes the fields to AiConfigManager, replaces an empty URL with a
 * fixed default, and posts a chat notice to the local player. The render method draws labels
 * beside the fields.
 */
package com.example.yuandao.gui;

import com.example.yuandao.util.AiConfigManager;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * AI 配置界面
 */
public class AiConfigScreen extends Screen {
    
    private EditBox apiKeyField;
    private EditBox apiUrlField;
    private EditBox modelField;
    private Button saveButton;
    private String statusMessage = "";
    private int statusColor = 0xFFFFFF;
    
    public AiConfigScreen() {
        super(Component.m_237113_("AI 配置"));
    }
    
    @Override
    protected void m_7856_() {
        super.m_7856_();
        
        // Positions are derived from the screen's centre, so the layout follows window size each
        // time init runs.
        int centerX = this.f_96543_ / 2;
        int centerY = this.f_96544_ / 2;
        
        // API URL 输入框
        this.apiUrlField = new EditBox(this.f_96547_, centerX - 100, centerY - 35, 200, 20, 
            Component.m_237113_("API URL"));
        // The URL and key fields take a length cap of 500, and the model field below takes 200.
        this.apiUrlField.m_94199_(500);
        // Each field starts with the value AiConfigManager currently holds, so reopening the
        // screen shows what was last saved.
        this.apiUrlField.m_94144_(AiConfigManager.getApiUrl());
        this.m_142416_(this.apiUrlField);
        
        // API Key 输入框
        this.apiKeyField = new EditBox(this.f_96547_, centerX - 100, centerY + 5, 200, 20, 
            Component.m_237113_("API Key"));
        this.apiKeyField.m_94199_(500);
        this.apiKeyField.m_94144_(AiConfigManager.getApiKey());
        this.m_142416_(this.apiKeyField);
        
        // Model 输入框
        this.modelField = new EditBox(this.f_96547_, centerX - 100, centerY + 45, 200, 20, 
            Component.m_237113_("Model"));
        this.modelField.m_94199_(200);
        this.modelField.m_94144_(AiConfigManager.getModel());
        this.m_142416_(this.modelField);
        
        // 保存按钮
        this.saveButton = Button.m_253074_(Component.m_237113_("保存配置"), button -> {
            // saveConfig runs before m_7379_, so the values are stored while the fields still hold
            // their text.
            saveConfig();
            this.m_7379_();
        }).m_252794_(centerX - 50, centerY + 80).m_253046_(100, 20).m_253136_();
        this.m_142416_(this.saveButton);
        
        loadConfigToUtil();
    }
    
    private void saveConfig() {
        // 保存 API URL，为空时使用默认地址
        String apiUrl = this.apiUrlField.m_94155_();
        // Only the URL gets a fallback; the key and model are stored as typed, even when empty.
        if (apiUrl == null || apiUrl.isEmpty()) {
            apiUrl = "https://ark.cn-beijing.volces.com/api/v3/responses";
        }
        AiConfigManager.setApiUrl(apiUrl);
        
        // 保存其他配置
        AiConfigManager.setApiKey(this.apiKeyField.m_94155_());
        // All three setters run on every save, so an unchanged field is simply written back with
        // its old value.
        AiConfigManager.setModel(this.modelField.m_94155_());
        
        loadConfigToUtil();
        
        // 发送消息给玩家
        if (this.f_96541_ != null && this.f_96541_.f_91074_ != null) {
            // The notice is skipped when either the client or its player is null, so saving still
            // works with no player present.
            this.f_96541_.f_91074_.m_213846_(
                Component.m_237113_("§aAI 配置已保存！"));
        }
    }
    
    private void loadConfigToUtil() {
    }
    
    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // The background is drawn first so that the labels and widgets drawn after it appear on
        // top.
        this.m_280273_(guiGraphics);
        
        int centerX = this.f_96543_ / 2;
        int centerY = this.f_96544_ / 2;
        
        guiGraphics.m_280488_(this.f_96547_, 
            "§l§6缘之符 - AI 配置", 
            centerX - 80, 20, 0xFFAA00);
        
        // 绘制标签
        guiGraphics.m_280488_(this.f_96547_, "API URL:", 
            centerX - 150, centerY - 40, 0xCCCCCC);
        // Each label sits 5 pixels above its field's top edge (0 against +5 here), at centerX -
        // 150, to the left of the fields that start at centerX - 100.
        guiGraphics.m_280488_(this.f_96547_, "API Key:", 
            centerX - 150, centerY, 0xCCCCCC);
        guiGraphics.m_280488_(this.f_96547_, "Model:", 
            centerX - 150, centerY + 40, 0xCCCCCC);
        
        // 渲染控件
        this.apiUrlField.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
        // The widgets are drawn explicitly here, besides being added during init.
        this.apiKeyField.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
        this.modelField.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
        this.saveButton.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
        
        // The superclass call is made last, after the labels and widgets.
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
    }
    
    @Override
    public boolean m_7043_() {
        return false;
    }
}
