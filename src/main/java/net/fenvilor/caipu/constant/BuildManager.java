package net.fenvilor.caipu.constant;

/**
 * 构建相关的常量.
 */
public class BuildManager {

    /**
     * 菜谱接口地址, 以 / 结尾. The system property cook.base.url points it at a server on this
     * machine (for example http://127.0.0.1:8080/); without it the app uses the default host.
     */
    public static final String COOK_BASE_URL = System.getProperty("cook.base.url", "http://api.recipes.example/");
}
