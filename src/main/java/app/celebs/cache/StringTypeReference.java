package app.celebs.cache;

import com.fasterxml.jackson.core.type.TypeReference;

/**
 * Jackson type token for asking BitmapUtils.httpGet for a String body; the repository argument is
 * ignored.
 */
public class StringTypeReference extends TypeReference<String> {

    public StringTypeReference(CelebsRepository repository) {
        super();
    }

}
