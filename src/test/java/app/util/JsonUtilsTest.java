/*
 * Round-trips a list of CdnEndpoint through JsonUtils.toJson and fromJson and checks each field.
 * parseArray reads an array written with the short keys dis, src and name, alongside an unknown
 * key extra that must not break the parse. fromJson turns malformed text into null rather than
 * throwing.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import app.cdn.CdnEndpoint;

/** The CDN endpoint lists (ad.json, do.json) are read and kept through JsonUtils under their short keys. */
public class JsonUtilsTest {

    @Test
    public void endpointListSurvivesRoundTripUnderShortKeys() throws Exception {
        List<CdnEndpoint> list = new ArrayList<>();
        list.add(CdnEndpoint.ALIYUN);
        String json = JsonUtils.toJson(list);

        // The container class and the element class are both given, so elements come back as
        // CdnEndpoint objects.
        ArrayList<CdnEndpoint> read = JsonUtils.fromJson(json, ArrayList.class, CdnEndpoint.class);

        assertEquals("https://resdispatch.cdn-mirror.example/", read.get(0).dispatchUrl);
        assertEquals("https://res.cdn-mirror.example/", read.get(0).srcUrl);
        assertEquals("aliyun", read.get(0).name);
        // The unknown extra key is present; the parse must skip it and still fill name.
        assertEquals("aliyun", JsonUtils.parseArray("[{\"dis\":\"d\",\"src\":\"s\",\"name\":\"aliyun\",\"extra\":1}]", CdnEndpoint.class).get(0).name);
    }

    @Test
    public void unreadableTextGivesNull() {
        assertNull(JsonUtils.fromJson("{not json", ArrayList.class, CdnEndpoint.class));
    }
}
