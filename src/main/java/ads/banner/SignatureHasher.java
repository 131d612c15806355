/*
 * Builds a string of Base64-encoded SHA-1 digests of the app's signing signatures, joined by
 * colons. It returns an empty string if the package info or the digest algorithm is unavailable.
 */
package ads.banner;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class SignatureHasher {

    public static final SignatureHasher INSTANCE = new SignatureHasher();

    public static final String getSignatureHash(Context ctx) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");

        try {
            String packageName = ctx.getPackageName();
            PackageInfo packageInfo = ctx.getPackageManager().getPackageInfo(packageName, 64);
            Signature[] signatures = packageInfo.signatures;
            StringBuilder builder = new StringBuilder();
            MessageDigest md = MessageDigest.getInstance("SHA1");
            Intrinsics.checkNotNullExpressionValue(signatures, "signatures");
            for (Signature signature : signatures) {
                md.update(signature.toByteArray());
                // digest() resets the MessageDigest, so each entry hashes one signature alone
                // rather than a running total.
                String encoded = Base64.encodeToString(md.digest(), 0);

                builder.append(encoded);
                builder.append(":");
            }
            // With no signatures the builder is empty and the result is "". With two, the trailing
            // colon is cut, giving "A:B".
            if (builder.length() > 0) {
                // Trim the final colon
                builder.setLength(builder.length() - 1);
            }
            String result = builder.toString();

            Intrinsics.checkNotNullExpressionValue(result, "sb.toString()");

            return result;
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException ignore) {

        }

        // Reached only when package lookup or SHA1 lookup failed.
        return "";
    }
}
