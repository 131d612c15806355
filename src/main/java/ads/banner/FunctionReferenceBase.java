package ads.banner;

public abstract class FunctionReferenceBase extends FunctionReference {

  public FunctionReferenceBase(int arity, Class owner, String name, String signature, int flags) {
    super(arity, CallableReference.NO_RECEIVER, owner, name, signature, flags);
  }
}
