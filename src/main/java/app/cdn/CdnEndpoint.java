/*
 * Describes one CDN as a dispatch base URL, a source base URL and a name. Jackson fills instances
 * from the "dis", "src" and "name" keys through the no-argument constructor. DEFAULT is
 * CdnManager's starting endpoint, and the second constant is what getActiveEndpoint returns while
 * online is set.
 */
package app.cdn;

import com.fasterxml.jackson.annotation.JsonProperty;

public final class CdnEndpoint {
    public static final CdnEndpoint DEFAULT = new CdnEndpoint(
            "https://dispatch.cdn-main.example/",
            "https://src.cdn-main.example/",
            "gzy");
    public static final CdnEndpoint ALIYUN = new CdnEndpoint(
            "https://resdispatch.cdn-mirror.example/",
            "https://res.cdn-mirror.example/",
            "aliyun");
    @JsonProperty("dis")
    public String dispatchUrl;
    @JsonProperty("src")
    public String srcUrl;
    @JsonProperty("name")
    public String name;

    public CdnEndpoint() {
    }

    /**
     * Both URLs are used as prefixes that CdnManager appends path segments to, so they end in "/"
     * like the constants.
     */
    public CdnEndpoint(String dispatchUrl, String srcUrl, String name) {
        this.dispatchUrl = dispatchUrl;
        this.srcUrl = srcUrl;
        this.name = name;
    }
}
