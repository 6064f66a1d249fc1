package app.celebs.cache;

import app.util.JsonUtils;
import app.http.HttpCallback;
import app.util.TaskExecutor;

import app.image.util.ImageMaskUtil;

import com.calvinia.cartoon.feature.album.celebs.CelebsKeyword;
import com.calvinia.cartoon.http.resposeBean.ResponseBean;

/**
 * Handles the CDN keyword response: replaces the repository's keyword list and saves the raw JSON
 * so the next loadKeywords finds it.
 */
public class KeywordConfigCallback implements HttpCallback {

  public final CelebsRepository repository;
  /**
   * Holds the file path to write, not a lookup key.
   */
  public final String key;

  public KeywordConfigCallback(CelebsRepository repository, String key) {
    this.repository = repository;
    this.key = key;
  }

  @Override
  public void onSuccess(Object result) {
    String json = (String) result;
    try {
      repository.keywords = JsonUtils.parseArray(
          json, CelebsKeyword.class);

      // Only reached when parsing succeeds, so bad JSON never replaces the saved file.
      Runnable runnable = () -> ImageMaskUtil.writeTextFile(json, key);
      TaskExecutor.executor.execute(runnable);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onFailure(ResponseBean errMsg) {}

}
