/*
 * Callable that builds a TypeHolder around a ResponseConverter and has the RequestMapper turn it
 * into a response value. It passes that value to ResultHandler and returns it wrapped in a
 * CallResult. Any exception is printed and returned inside a CallResult instead of being thrown.
 */
package ads.banner;

import java.util.concurrent.Callable;

public class RequestTask2 implements Callable {
    public TypeHolder client;
    public String name;
    public RequestInfo request;
    public RequestMapper mapper;

    public RequestTask2(String serviceUrl, RequestInfo requestInfo, RequestMapper mapper) {
        this.name = serviceUrl;
        this.request = requestInfo;
        this.mapper = mapper;
    }

    @Override
    public CallResult call() {
        try {
            TypeHolder typeHolder = new TypeHolder(
                    new ResponseConverter(),
                    BaseOptions.class
            );

            client = typeHolder;

            Object getInfoResponse = mapper.map(typeHolder).getValue();
            // ResultHandler gets the value before the caller does.
            ResultHandler.handle(new CallResult(getInfoResponse).value);

            return new CallResult(getInfoResponse);
        } catch (Exception e) {
            e.printStackTrace();
            return new CallResult(e);
        }
    }

    /**
     * Inner class, so each instance holds its RequestTask2; each constructor sets one field and
     * leaves the other null.
     */
    public class CallResult {

        public Object value;
        public Exception error;

        public CallResult(Object value) {
            this.value = value;
        }

        public CallResult(Exception e) {
            this.error = e;
        }
    }
}
