package facemix;

import com.alibaba.fastjson.JSON;
import com.calvinia.cartoon.feature.facebreeder.bean.FBEditGeneRequest;
import com.calvinia.cartoon.server.ServerManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Client of the face-gene server (on the cartoon server's base URL): a request with the uploaded
 * photo and the panel's parameters gets back {"imgUrl","npyUrl"} as JSON text. Callbacks run on
 * OkHttp's threads.
 */
public class FaceMixManager {
    public static class Holder {
        public static final FaceMixManager INSTANCE = new FaceMixManager();
    }

    public void editGene(FBEditGeneRequest request, Callback callback) {
        RequestBody body = RequestBody.create(JSON.toJSONString(request), MediaType.parse("application/json"));
        ServerManager.getInstance().post("facemix/gene", body, null, new ServerManager.Result() {
            public void success(String value) {
                callback.onSuccess(value);
            }

            public void error() {
                callback.onError();
            }
        });
    }

    public interface Callback {
        void onSuccess(String json);

        void onError();
    }
}
