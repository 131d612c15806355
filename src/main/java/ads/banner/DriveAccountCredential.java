package ads.banner;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.text.TextUtils;

import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpRequestInitializer;

import java.util.Collection;

/**
 * Signs the Drive requests of the selected Google account: an OAuth2 token for the scopes, asked
 * of the device's AccountManager, goes in the Authorization header (none when it has no token).
 */
public class DriveAccountCredential implements HttpRequestInitializer {
    private final Context context;
    private final String scope;
    private Account selectedAccount;

    private DriveAccountCredential(Context context, String scope) {
        this.context = context.getApplicationContext();
        this.scope = scope;
    }

    public static DriveAccountCredential usingScopes(Context context, Collection<String> scopes) {
        return new DriveAccountCredential(context, "oauth2:" + TextUtils.join(" ", scopes));
    }

    public void setSelectedAccount(Account account) {
        this.selectedAccount = account;
    }

    @Override
    public void initialize(HttpRequest request) {
        if (selectedAccount == null) {
            return;
        }
        try {
            String token = AccountManager.get(context).blockingGetAuthToken(selectedAccount, scope, true);
            if (token != null) {
                request.getHeaders().setAuthorization("Bearer " + token);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
