/*
 * Carries the CdnManager that CdnConfigCallback reaches through its cast.
 */
package app.cdn;

public class CdnDispatchCallback implements CdnManager.Callback {
    public final CdnManager manager;

    public CdnDispatchCallback(CdnManager manager) {
        this.manager = manager;
    }
}
