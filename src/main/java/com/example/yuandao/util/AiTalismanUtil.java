/*
 * Sends a hand-drawn talisman image to a model endpoint over HTTP and turns the one-line reply
 * into a category and a rank. The caller encodes a BufferedImage with imgToBase64, passes that to
 * getAiResult, then gives the returned text to parseCategory and parseRank. Key, URL and model are
 * read from AiConfigManager on each call. Both non-throwing failure paths return 品类：破损符纸 品阶：破损,
 * which the parsers map to the broken category and rank.
 */
package com.example.yuandao.util;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.imageio.ImageIO;

public class AiTalismanUtil {
    // 默认值（未配置时使用）
    private static final String DEFAULT_API_URL = "https://ark.cn-beijing.volces.com/api/v3/responses";

    /**
     * This is sent as the text part of the request. It fixes the reply format 品类：xxx 品阶：xxx and
     * the allowed values, which are the same ones the two parsers accept.
     */
    private static final String SYS_PROMPT = """
            你只负责识别手绘符箓，只输出一行，无多余文字符号。
            固定格式：品类：xxx 品阶：xxx
            品类只能选：风云符、天雷符、定身符、破损符纸
            品阶只能选：极品、上品、中品、下品、破损
            只有破损的符纸才有破损品阶，其他种类的符只有上中下极品四个品阶
            识别规则：
            - 有风、云、旋风、气流等元素 → 风云符
            - 有闪电、雷电、箭头等元素 → 天雷符
            匹配度90%以上为极品，85%-90%为上品，75%-85%为中品，60%-75%为下品，60%以下为破损要是写字的话算作弊，品阶不会太高哦,不要犹豫太久""";

    // 从配置获取 API Key
    private static String getApiKey() {
        return AiConfigManager.getApiKey();
    }

    // 从配置获取 API URL，如果配置为空则用默认值
    private static String getApiUrl() {
        String url = AiConfigManager.getApiUrl();
        return (url != null && !url.isEmpty()) ? url : DEFAULT_API_URL;
    }

    // 从配置获取模型名
    private static String getModel() {
        return AiConfigManager.getModel();
    }

    // 检查是否已配置
    public static boolean isConfigured() {
        String key = AiConfigManager.getApiKey();
        String model = AiConfigManager.getModel();
        // The URL is not checked here because getApiUrl falls back to the default.
        return key != null && !key.isEmpty() && model != null && !model.isEmpty();
    }

    public static String imgToBase64(BufferedImage img) throws Exception{
        ByteArrayOutputStream bos=new ByteArrayOutputStream();
        // The result is bare base64 with no data: prefix; getAiResult adds that prefix itself.
        ImageIO.write(img,"png",bos);
        return Base64.getEncoder().encodeToString(bos.toByteArray());
    }

    public static String getAiResult(String base64Png) throws Exception{
        // 检查配置
        if (!isConfigured()) {
            System.out.println("[AI] 未配置 API Key 或 Model");
            return "品类：破损符纸 品阶：破损";
        }

        System.out.println("[AI] 开始发起API请求...");
        System.out.println("[AI] 使用 API URL: " + getApiUrl());
        System.out.println("[AI] 使用 Model: " + getModel());

        URL url=new URL(getApiUrl());
        HttpURLConnection conn=(HttpURLConnection)url.openConnection();
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setRequestProperty("Authorization","Bearer "+getApiKey());
        conn.setRequestProperty("Content-Type","application/json; charset=UTF-8");

        // The JSON is built by hand. Only the prompt passes through escape, which handles quotes
        // and newlines; the base64 alphabet contains neither, so the image text is inserted as it
        // is.
        String json="{"
                +"\"model\":\""+getModel()+"\","
                +"\"input\":[{\"role\":\"user\",\"content\":[{\"type\":\"input_image\",\"image_url\":\"data:image/png;base64,"
                +base64Png+"\"},{\"type\":\"input_text\",\"text\":\""+escape(SYS_PROMPT)+"\"}]}]"
                +"}";

        System.out.println("[AI] 请求JSON长度: " + json.length());

        // The body is written as UTF-8 to match the Content-Type header, and the stream is closed
        // before the status is read.
        try(OutputStream os=conn.getOutputStream()){os.write(json.getBytes(StandardCharsets.UTF_8));os.flush();}

        int code=conn.getResponseCode();
        System.out.println("[AI] 响应码："+code);
        // Status 400 and above must be read from the error stream, because getInputStream() throws
        // for them.
        // The reader and the connection are closed even when reading fails.
        StringBuilder sb=new StringBuilder();String line;
        try(BufferedReader br=new BufferedReader(new InputStreamReader(code>=400?conn.getErrorStream():conn.getInputStream(),StandardCharsets.UTF_8))){
            while((line=br.readLine())!=null)sb.append(line);
        }finally{conn.disconnect();}
        // readLine drops the line breaks, so the body ends up as one string joined without
        // separators.
        String res=sb.toString();

        System.out.println("[AI] 完整返回报文："+res);

        String aiText=null;
        // Takes the first text after the exact marker, up to the next quote. For example,
        // ..."output_text","text":"品类：天雷符 品阶：上品"} yields 品类：天雷符 品阶：上品. An empty text (end equal to
        // start) leaves aiText null.
        int start=res.indexOf("\"output_text\",\"text\":\"");
        if(start>=0){start+="\"output_text\",\"text\":\"".length();int end=res.indexOf("\"",start);if(end>start)aiText=res.substring(start,end);}

        if(aiText!=null&&!aiText.isBlank()){
            // Escaped newlines are removed and escaped quotes become plain quotes.
            aiText=aiText.replace("\\n","").replace("\\\"","\"").trim();
            System.out.println("[AI] 解析出真实回复："+aiText);
            return aiText;
        }
        System.out.println("[AI] 未匹配到回复");
        return "品类：破损符纸 品阶：破损";
    }

    private static String escape(String s){return s.replace("\"","\\\"").replace("\n","\\n");}

    /**
     * Takes the trimmed text between the first 品类： and the following 品阶：, so 品类：风云符 品阶：中品 gives
     * 风云符. A missing marker, or any value outside the four names, gives 破损符纸. aiText must not be
     * null.
     */
    public static String parseCategory(String aiText){
        String prefix="品类：";
        if(!aiText.contains(prefix))return"破损符纸";
        int s=aiText.indexOf(prefix)+prefix.length();
        int e=aiText.indexOf("品阶：",s);
        if(e<0)return"破损符纸";
        String category=aiText.substring(s,e).trim();
        if(!category.equals("天雷符")&&!category.equals("风云符")&&!category.equals("定身符")&&!category.equals("破损符纸")){
            return"破损符纸";
        }
        return category;
    }

    /**
     * Takes the text after the first 品阶：, trimmed and cut at the first space or newline, so 品阶：上品
     * extra gives 上品. A missing marker, or any value outside the five ranks, gives 破损.
     */
    public static String parseRank(String aiText){
        String prefix="品阶：";
        if(!aiText.contains(prefix))return"破损";
        int s=aiText.indexOf(prefix)+prefix.length();
        String rank=aiText.substring(s).trim();
        if(rank.contains(" "))rank=rank.split(" ")[0];
        if(rank.contains("\n"))rank=rank.split("\n")[0];
        if(!rank.equals("极品")&&!rank.equals("上品")&&!rank.equals("中品")&&!rank.equals("下品")&&!rank.equals("破损")){
            return"破损";
        }
        return rank;
    }
}
