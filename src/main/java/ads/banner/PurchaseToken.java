/*
 * Holds a purchase token string made through PurchaseTokenBuilder: newBuilder, setToken, then
 * build. The private constructor means outside code gets instances only through the builder. build
 * fills the field with the static setToken helper.
 */
package ads.banner;

public final class PurchaseToken {
    public String token;

    private PurchaseToken() {
    }

    public static final class PurchaseTokenBuilder {
        public String token;

        public PurchaseTokenBuilder setToken(String token) {
            this.token = token;
            return this;
        }

        public PurchaseToken build() {
            // Only null is rejected, so an empty string still builds a token.
            if (token == null) {
                throw new IllegalArgumentException("Purchase token must be set");
            }
            final PurchaseToken purchaseToken = new PurchaseToken();
            PurchaseToken.setToken(purchaseToken, token);
            return purchaseToken;
        }
    }

    public static PurchaseToken.PurchaseTokenBuilder newBuilder() {
        return new PurchaseToken.PurchaseTokenBuilder();
    }

    public static void setToken(PurchaseToken purchaseToken, String token) {
        purchaseToken.token = token;
    }

    public String getToken() {
        return token;
    }
}
