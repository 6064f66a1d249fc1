package app.celebs.cache;

import lib.reflect.GenericType;

/**
 * Type token telling requestData to deliver the response body as a String.
 */
public class StringTypeReference extends GenericType<String> {

    public StringTypeReference(CelebsRepository repository) {
        super();
    }

}
