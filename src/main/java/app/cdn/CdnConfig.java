/*
 * Holds one parsed version JSON, from which getUrl reads a version string for each key.
 */
package app.cdn;

import org.json.JSONObject;

/**
 * 配置信息：版本号
 */
public class CdnConfig {
    public JSONObject json;

    public CdnConfig(JSONObject json) {
        this.json = json;
    }
}
