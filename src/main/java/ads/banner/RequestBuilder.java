package ads.banner;

/** Default implementation of {@link RequestBuilderBase}. */
public class RequestBuilder extends RequestBuilderBase<RequestBuilder> {

  /** Creates a builder from {@link Charsets}. */
  public static RequestBuilder forRequest(Charsets request) {
    return new RequestBuilder().withCharsets(request);
  }

  /** Creates a builder from {@link Class}. */
  public static RequestBuilder forClass(Class<?> klass) {
    return new RequestBuilder().withClass(klass);
  }

  /** Creates a builder from {@link Descriptor}. */
  public static RequestBuilder forDescriptor(Descriptor descriptor) {
    return new RequestBuilder().withDescriptor(descriptor);
  }
}
