package ads.banner;

import java.io.Serializable;

/** Base of the function classes written out as lambdas (Kotlin's Lambda): it only keeps the arity. */
public abstract class Lambda<R> implements Serializable {
    private final int arity;

    public Lambda(int arity) {
        this.arity = arity;
    }

    public int getArity() {
        return this.arity;
    }
}
