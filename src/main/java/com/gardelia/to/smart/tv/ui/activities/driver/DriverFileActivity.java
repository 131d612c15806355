/*
 * Lets the user sign in with a Google account, lists media files and folders from their Drive, and
 * casts a chosen image or video to a connected TV. initViews either restores a saved Account from
 * AppSharePre or waits for the login button; either way initDriveService builds a Drive client
 * into driveApi and loadDriveFiles fills the root list. Clicking a folder goes through openItem,
 * which pushes a DriverFileFragment whose contents loadFolder supplies. Clicking media fills the
 * ManagerDataPlay singleton and starts CastMediaActivity. Sign-in returns through onActivityResult
 * with request code 1, and onBackPressed pops folder levels while restoring the title from each
 * back-stack entry's name.
 */
package com.gardelia.to.smart.tv.ui.activities.driver;

import kotlin.Unit;
import android.accounts.Account;
import android.app.DownloadManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ads.banner.ActivityTransition;
import ads.banner.AnalyticsLogger2;
import ads.banner.DeviceDialog;
import ads.banner.DeviceNames;
import ads.banner.DownloadCallback;
import ads.banner.DriveAccountCredential;
import ads.banner.DriveServiceHelper;
import ads.banner.ImageDownloader;
import ads.banner.PremiumManager;

import com.meltato.sdk.common.sdk_ads.ConfigAds;
import com.meltato.sdk.common.sdk_ads.model.dto.AdsLayoutType;
import com.meltato.sdk.common.sdk_ads.model.dto.CommonAdsAction;
import com.meltato.sdk.common.sdk_ads.model.dto.ScreenAds;
import com.gardelia.to.smart.tv.base.BaseActivity;
import com.gardelia.to.smart.tv.ui.activities.function.connect.SearchTVActivity;
import com.gardelia.to.smart.tv.ui.activities.function.play.CastMediaActivity;
import com.gardelia.to.smart.tv.ui.activities.purchase.PurchaseActivity;
import com.gardelia.to.smart.tv.utils.subs.AppSharePre;
import com.connectsdk.ManagerDataPlay;
import com.connectsdk.TVConnectController;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.Task;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;
import com.google.gson.Gson;
import com.mopub.mobileads.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Every load and open method needs driveApi to be set first; each of them does nothing while it is
 * null.
 */
public class DriverFileActivity extends BaseActivity {
    public ImageView connectIcon, premiumIcon, backButton;
    public TextView titleText;
    public FrameLayout fragmentContainer;
    public RecyclerView driveList;
    public LinearLayout loginLayout;
    public ProgressBar progressBar;
    public Button loginButton;
    public ProgressBar loadingBar;
    public ImageView signOutButton;
    public DriverFileAdapter driveAdapter;
    /**
     * Root-level media and folder entries in the order Drive returned them; loadDriveFiles
     * replaces it before each query and onDriveFilesLoaded fills it.
     */
    public List<GoogleDriveItem> allItems;
    public ViewGroup adContainer;
    /**
     * Holds the fragment most recently pushed by openItem; each deeper level gets its own
     * fragment.
     */
    public DriverFileFragment folderFragment;
    /**
     * Stays null until initDriveService runs, so openFile, loadDriveFiles and loadFolder are
     * no-ops until an account is in use.
     */
    public DriveServiceHelper driveApi;

    public String TAG = "DriverFileActivity";

    /**
     * Returns Unit.INSTANCE with no other effect; the ad lambdas in loadAds and showInterstitialAd
     * call it.
     */
    public final Unit getAdDismissCallback() {
        return Unit.INSTANCE;
    }

    public final Unit getAdShownCallback() {
        return Unit.INSTANCE;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_driver_file;
    }

    @Override
    public void initData() {
    }

    /**
     * Binds the views, wires the listeners, then chooses between the login screen and an immediate
     * Drive load depending on whether an account was saved.
     */
    @Override
    public void initViews() {
        AnalyticsLogger2.logScreenActive(this, "screen_driver");
        adContainer = findViewById(R.id.adContainer);
        connectIcon = findViewById(R.id.icon_connect);
        fragmentContainer = findViewById(R.id.fragmentContainer);
        premiumIcon = findViewById(R.id.icon_premium);
        backButton = findViewById(R.id.back_button);
        titleText = findViewById(R.id.title_text);
        loginLayout = findViewById(R.id.login_layout);
        signOutButton = findViewById(R.id.signout_button);
        loginButton = findViewById(R.id.login_button);
        progressBar = findViewById(R.id.progress);
        loadingBar = findViewById(R.id.loading_bar);
        driveList = findViewById(R.id.drive_list);

        titleText.setText(getText(R.string.txt_drive));

        backButton.setOnClickListener(v -> onBackPressed());
        // Shows the connected icon only while TVConnectController reports a live connection;
        // onResume repeats this check.
        if (connectIcon != null) {
            connectIcon.setImageResource(TVConnectController.getInstance().isConnected() ? R.drawable.ic_connected_18 : R.drawable.ic_connect_18);
        }

        if (premiumIcon != null) {
            premiumIcon.setVisibility(PremiumManager.getInstance().isPremium() ? View.GONE : View.VISIBLE);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        driveList.setLayoutManager(layoutManager);
        driveAdapter = new DriverFileAdapter(new ArrayList<>());
        driveAdapter.setListener(new DriverFileAdapter.OnFileClickListener() {
            @Override
            public void onFileClick(GoogleDriveItem item, List<GoogleDriveItem> items) {
                onItemClick(item, items);
            }
        });
        driveList.setAdapter(driveAdapter);


        connectIcon.setOnClickListener(v -> {

            // When a TV is connected, the dialog offers cancel or disconnect; when none is
            // connected, the click opens the TV search screen instead.
            if (TVConnectController.getInstance().isConnected()) {
                final DeviceDialog dialog = new DeviceDialog
                        (DriverFileActivity.this, TVConnectController.getInstance().getDeviveName());
                dialog.setListener(new DeviceDialog.Listener() {
                    @Override
                    public void cancel() {
                        if (dialog.isShowing())
                            dialog.dismiss();
                    }

                    @Override
                    public void disconnect() {
                        if (dialog.isShowing())
                            dialog.dismiss();
                        // The icon is re-read from the controller after disconnect instead of
                        // being forced to the disconnected image, so it follows whatever state the
                        // controller ends up in.
                        if (getConnectIcon(DriverFileActivity.this) != null) {
                            getConnectIcon(DriverFileActivity.this).setImageResource(TVConnectController.getInstance().isConnected() ? R.drawable.ic_connected_18 : R.drawable.ic_connect_18);
                        }
                    }
                });
                dialog.show();
            } else {
                SearchTVActivity.launch(DriverFileActivity.this);
            }
        });

        loginButton.setOnClickListener(v -> {
            // The progress bar shown here is hidden again (INVISIBLE) when the root listing
            // arrives or fails, or when sign-in fails or is cancelled.
            getProgressBar(DriverFileActivity.this).setVisibility(View.VISIBLE);
            startSignIn(DriverFileActivity.this);
        });

        // Clears the stored account so the next initViews shows the login layout. It hides the
        // list and the folder container, pops every folder level, signs out of the Google client,
        // and resets the title.
        signOutButton.setOnClickListener(v -> {
            AppSharePre.getInstance(this).setDriverAccount(null);
            getLoginLayout(DriverFileActivity.this).setVisibility(View.VISIBLE);
            getDriveList(DriverFileActivity.this).setVisibility(View.GONE);
            getFragmentContainer(DriverFileActivity.this).setVisibility(View.GONE);
            clearBackStack();
            signOutFromDrive(DriverFileActivity.this);
            getTitleView(DriverFileActivity.this).setText(getString(R.string.txt_drive));
        });

        // With a saved account, the list is shown behind the loading bar and Drive is queried at
        // once. Without one, the sign-out button is hidden; initDriveService shows it again later.
        Account acc = AppSharePre.getInstance(this).getDriverAccount();
        if (acc != null) {
            loadingBar.setVisibility(View.VISIBLE);
            loginLayout.setVisibility(View.GONE);
            driveList.setVisibility(View.VISIBLE);
            initDriveService(acc);
        } else {
            signOutButton.setVisibility(View.GONE);
        }
        loadAds();
    }

    /**
     * Static accessors through which the listeners reach this activity's views and methods.
     */
    public static FrameLayout getFragmentContainer(DriverFileActivity activity) {
        return activity.fragmentContainer;
    }

    public static RecyclerView getDriveList(DriverFileActivity activity) {
        return activity.driveList;
    }

    public static ProgressBar getProgressBar(DriverFileActivity activity) {
        return activity.progressBar;
    }

    public static void startSignIn(DriverFileActivity activity) {
        activity.launchSignInIntent();
    }


    public static void signOutFromDrive(DriverFileActivity activity) {
        activity.signOut2();
    }

    public static LinearLayout getLoginLayout(DriverFileActivity activity) {
        return activity.loginLayout;
    }

    public static ImageView getConnectIcon(DriverFileActivity activity) {
        return activity.connectIcon;
    }

    public static TextView getTitleView(DriverFileActivity activity) {
        return activity.titleText;
    }


    /**
     * Reached from onActivityResult with request code 2. driveApi opens the picked content Uri,
     * and on success it delivers a pair whose first value is the name and whose second is the MIME
     * type.
     */
    public final void openFile(Uri fileUri) {
        if (driveApi != null) {
            StringBuilder append = new StringBuilder().append("Opening ");
            String path = fileUri.getPath();
            append.append(path);

            Task<Pair<String, String>> openTask =
                    driveApi.openFile(getContentResolver(), fileUri);

            openTask.addOnSuccessListener(DriverFileActivity::onOpenFileResult)
                    .addOnFailureListener(this::onOpenFileFailure);
        }
    }

    private void onOpenFileFailure(Exception e) {

    }

    public static void onOpenFileResult(Pair<String, String> result) {
        String name = result.first;
        String mime = result.second;
    }

    /**
     * Builds a client with the same options as launchSignInIntent, including the read-only Drive
     * scope, and signs that client out.
     */
    public final void signOut2() {
        GoogleSignInClient googleClient = GoogleSignIn.getClient(this,
                new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestEmail()
                        .requestProfile()
                        .requestId()
                        .requestScopes(new Scope("https://www.googleapis.com/auth/drive.readonly"))
                        .build());
        googleClient.signOut();
    }

    /**
     * Saves the Account before loading, so a later launch restores it in initViews without asking
     * the user to sign in again.
     */
    private void onSignedIn(GoogleSignInAccount acc) {

        StringBuilder append = new StringBuilder().append("Signed in as ");
        String email = acc.getEmail();
        append.append(email);
        AppSharePre.getInstance(this).setDriverAccount(acc.getAccount());
        initDriveService(acc.getAccount());
    }

    /**
     * Hides the progress bar shown by the login button; the login layout stays visible, so the
     * user can try again.
     */
    private void onSignInFailure(Exception e) {
        progressBar.setVisibility(View.INVISIBLE);

    }

    /**
     * Requests email, profile, id and read-only Drive access; request code 1 is what
     * onActivityResult matches to route the result back here.
     */
    public final void launchSignInIntent() {

        GoogleSignInClient client = GoogleSignIn.getClient(this,
                new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestEmail()
                        .requestProfile()
                        .requestId()
                        .requestScopes(new Scope("https://www.googleapis.com/auth/drive.readonly"))
                        .build());
        Intent intent = client.getSignInIntent();
        startActivityForResult(intent, 1);
    }


    /**
     * Parses the same result intent asynchronously; success continues in onSignedIn, which
     * persists the account and starts the Drive load.
     */
    public final void handleSignInIntent(Intent data) {
        GoogleSignIn.getSignedInAccountFromIntent(data)
                .addOnSuccessListener(this::onSignedIn)
                .addOnFailureListener(this::onSignInFailure);
    }

    /**
     * getResult(ApiException.class) throws when sign-in failed, which skips the profile step. On
     * success, the last signed-in account's profile is saved as a CloudAccountDto. photoLink stays
     * empty when the account has no photo URL.
     */
    public final void onSignInResult(Task<GoogleSignInAccount> task) {
        try {
            GoogleSignInAccount account = task.getResult(ApiException.class);
            String idToken = account.getIdToken();

            GoogleSignInAccount acct = GoogleSignIn.getLastSignedInAccount(this);
            if (acct != null) {
                String photoLink = "";
                if (acct.getPhotoUrl() != null) {
                    photoLink = acct.getPhotoUrl().toString();
                }
                CloudAccountDto driverAccount = new CloudAccountDto(acct.getEmail(), acct.getId(),
                        acct.getGivenName(), acct.getFamilyName(), acct.getDisplayName(),
                        acct.getServerAuthCode(), acct.getIdToken(), photoLink);
                AppSharePre.getInstance(this).setCloudAccount(driverAccount);
                new Gson().toJson(driverAccount);
            }

        } catch (ApiException e) {

            StringBuilder append = new StringBuilder().append("signInResult:failed code=");
            int code = e.getStatusCode();
            append.append(code);
        }
    }

    /**
     * Binds a credential limited to the read-only Drive scope to the given account and builds a
     * Drive client against DriveServiceHelper.ROOT_URL. Each call replaces driveApi and then
     * reloads the root listing.
     */
    public final void initDriveService(Account account) {
        signOutButton.setVisibility(View.VISIBLE);
        DriveAccountCredential credential =
                DriveAccountCredential.usingScopes(this, Collections.singleton("https://www.googleapis.com/auth/drive.readonly"));
        credential.setSelectedAccount(account);

        Drive googleDriveService = new Drive.Builder(
                new NetHttpTransport.Builder().build(),
                new GsonFactory(),
                credential).setRootUrl(DriveServiceHelper.ROOT_URL).build();
        driveApi = new DriveServiceHelper(googleDriveService);
        loadDriveFiles();
    }

    /**
     * The list handed to the root adapter. loadDriveFiles and loadFolder both replace it with a
     * new list, but only onDriveFilesLoaded fills it.
     */
    public List<GoogleDriveItem> filteredItems = new ArrayList<>();

    /**
     * Both lists are recreated before the query so a reload, such as after a second sign-in, does
     * not append to the previous results.
     */
    public final void loadDriveFiles() {
        filteredItems = new ArrayList<>();
        if (driveApi != null) {
            allItems = new ArrayList<>();

            Task<FileList> filesTask = driveApi.queryFiles();
            filesTask.addOnSuccessListener(this::onDriveFilesLoaded)
                    .addOnFailureListener(this::onDriveFilesFailed);
        }
    }

    /**
     * Keeps a file as media when its lower-cased MIME type contains png, jpg, hevc, mpeg or jpeg,
     * and as a folder when its MIME type contains "folder". Everything else is dropped. For
     * example, image/png and video/mpeg become media, a Drive folder type becomes a folder, and
     * application/pdf is skipped.
     */
    private void onDriveFilesLoaded(FileList result) {
        for (File file : result.getFiles()) {
            if (file.getMimeType().toLowerCase().contains("png") || file.getMimeType().toLowerCase().contains("jpg")
                    || file.getMimeType().toLowerCase().contains("hevc") || file.getMimeType().toLowerCase().contains("mpeg")
                    || file.getMimeType().toLowerCase().contains("jpeg")) {
                if (file.getThumbnailLink() != null) {
                    String thumbnailLink = file.getThumbnailLink();

                }
                String fileName = file.getName();
                allItems.add(new GoogleDriveItem(file.getId(), file.getName(), file.getMimeType(), file.getThumbnailLink(),
                        file.getWebViewLink(), file.getWebContentLink(), file.getSize(), true));
            } else if (file.getMimeType().contains("folder")) {
                // Drive folder
                allItems.add(new GoogleDriveItem(file.getId(), file.getName(), file.getMimeType(), file.getThumbnailLink(), file.getWebViewLink(), file.getWebContentLink(), file.getSize(), false));
            }
        }

        // Whichever path led here (restored account or login button), the login layout and both
        // spinners are hidden and the list is shown.
        loginLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.INVISIBLE);
        loadingBar.setVisibility(View.GONE);
        driveList.setVisibility(View.VISIBLE);

        // Two passes put every folder before every media file while keeping Drive's order within
        // each group: [a.png, F1, b.jpg, F2] becomes [F1, F2, a.png, b.jpg].
        for (int i = 0; i < allItems.size(); i++) {
            if (!allItems.get(i).isImage()) {
                filteredItems.add(allItems.get(i));
            }
        }
        for (int i = 0; i < allItems.size(); i++) {
            if (allItems.get(i).isImage()) {
                filteredItems.add(allItems.get(i));
            }
        }
        driveAdapter.setItems(filteredItems);
    }


    /**
     * Only the indicators are hidden, so the list and login layout keep whatever visibility they
     * had.
     */
    private void onDriveFilesFailed(Exception e) {
        progressBar.setVisibility(View.INVISIBLE);
        loadingBar.setVisibility(View.GONE);
    }

    /**
     * Each request gets its own local list, and the lambda captures the requesting fragment, so
     * results land in the fragment that asked even if more levels were pushed in the meantime.
     */
    public final void loadFolder(String folderId, DriverFileFragment fragment) {
        filteredItems = new ArrayList<>();
        if (driveApi != null) {
            List<GoogleDriveItem> allItems2 = new ArrayList<>();
            Task<FileList> filesTask = driveApi.queryFolder(folderId);
            filesTask.addOnSuccessListener(result -> onFolderFilesLoaded(allItems2, fragment, result))
                    .addOnFailureListener(this::onFolderFilesFailed);
        }
    }

    /**
     * Uses the same media and folder classification and the same folders-first ordering as the
     * root listing. The result goes to the fragment through updateFiles instead of the activity's
     * adapter.
     */
    private void onFolderFilesLoaded(List<GoogleDriveItem> allItems2, DriverFileFragment fragment, FileList result) {


        for (File file : result.getFiles()) {
            if (file.getMimeType().toLowerCase().contains("png") || file.getMimeType().toLowerCase().contains("jpg")
                    || file.getMimeType().toLowerCase().contains("hevc") || file.getMimeType().toLowerCase().contains("mpeg")
                    || file.getMimeType().toLowerCase().contains("jpeg")) {
                if (file.getThumbnailLink() != null) {
                    String thumbnailLink = file.getThumbnailLink();

                }
                String fileName = file.getName();
                allItems2.add(new GoogleDriveItem(file.getId(), file.getName(), file.getMimeType(), file.getThumbnailLink(),
                        file.getWebViewLink(), file.getWebContentLink(), file.getSize(), true));
            } else if (file.getMimeType().contains("folder")) {
                // Drive folder
                allItems2.add(new GoogleDriveItem(file.getId(), file.getName(), file.getMimeType(), file.getThumbnailLink(), file.getWebViewLink(), file.getWebContentLink(), file.getSize(), false));
            }
        }
        List<GoogleDriveItem> folderItems = new ArrayList<>();
        for (int i = 0; i < allItems2.size(); i++) {
            if (!allItems2.get(i).isImage()) {
                folderItems.add(allItems2.get(i));
            }
        }
        for (int i = 0; i < allItems2.size(); i++) {
            if (allItems2.get(i).isImage()) {
                folderItems.add(allItems2.get(i));
            }
        }
        loadingBar.setVisibility(View.GONE);
        fragment.updateFiles(folderItems);
    }

    /**
     * Only the loading bar is cleared; the fragment pushed by openItem stays on screen.
     */
    private void onFolderFilesFailed(Exception e) {
        loadingBar.setVisibility(View.GONE);
    }

    /**
     * Code 1 carries the sign-in result and code 2 carries a picked file Uri. A cancelled sign-in
     * or one with no data only hides the progress bar. super runs after every code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK && data != null) {
                    Task<GoogleSignInAccount> task =
                            GoogleSignIn.getSignedInAccountFromIntent(data);
                    onSignInResult(task);
                    // onSignInResult stores the profile DTO, and handleSignInIntent then persists
                    // the Account and loads Drive, both from the same intent.
                    handleSignInIntent(data);
                } else {
                    progressBar.setVisibility(View.INVISIBLE);
                }
                break;
            case 2:
                if (resultCode == RESULT_OK && data != null) {
                    Uri fileUri = data.getData();
                    if (fileUri != null) {
                        openFile(fileUri);
                    }
                }
                break;

        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    // Clears the fragment back stack
    public void clearBackStack() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        for (int i = 0; i < fragmentManager.getBackStackEntryCount(); i++) {
            fragmentManager.popBackStack();
        }
    }

    /**
     * Pushes one folder level. The fragment is added rather than replaced, so earlier levels stay
     * underneath, and the back-stack entry is named after the folder so onBackPressed can restore
     * the title. The contents are fetched only after the commit is queued.
     */
    public void openItem(GoogleDriveItem item) {
        loadingBar.setVisibility(View.VISIBLE);
        if (fragmentContainer != null && fragmentContainer.getVisibility() == View.GONE) {
            fragmentContainer.setVisibility(View.VISIBLE);
        }
        titleText.setText(item.getName());
        folderFragment = new DriverFileFragment();
        FragmentManager fm = getSupportFragmentManager();        //  Push Fragment
        String title = item.getName();
        fm.beginTransaction()
                .add(R.id.fragmentContainer, folderFragment)
                .addToBackStack(title)
                .commit();
        loadFolder(item.getId(), folderFragment);
    }

    /**
     * For non-premium users, every click shows an interstitial, whether the item is a folder or
     * media. Media needs a connected TV; otherwise the TV search screen opens.
     */
    public void onItemClick(GoogleDriveItem item, List<GoogleDriveItem> items) {
        if (!PremiumManager.getInstance().isPremium()) {
            showInterstitialAd();
        }
        if (item.isImage()) {

            try {
                if (TVConnectController.getInstance().isConnected()) {
                    final Intent castIntent = new Intent(DriverFileActivity.this, CastMediaActivity.class);
                    // Casting is allowed for premium users, while the cast limit is not reached,
                    // or when the controller's isFree flag is set; otherwise the purchase screen
                    // opens.
                    if (PremiumManager.getInstance().isPremium() || !AppSharePre.getInstance(this).isCastLimited() || TVConnectController.getInstance().isFree) {

                        if (item.getName().contains("mp4")) {
                            ManagerDataPlay.getInstance().typeCast = CastMediaActivity.typeYoutubeOnline;
                        } else {
                            ManagerDataPlay.getInstance().typeCast = CastMediaActivity.typePhotoOnline;
                            ManagerDataPlay.getInstance().setListPhotoOnl(new ArrayList<>());
                        }
                        final String thumbnailLink = item.getThumbnailLink();
                        // The cast playlist holds only the media entries of the clicked list, and
                        // pos is the index of the first entry whose thumbnail link equals the
                        // clicked one. For example, with [F1, a, b, c], clicking b gives [a, b, c]
                        // and pos 1; pos stays 0 when nothing matches.
                        imageItems = new ArrayList<>();
                        int pos = 0;
                        for (int i = 0; i < items.size(); i++) {
                            if (items.get(i).isImage()) {
                                imageItems.add(items.get(i));
                            }
                        }
                        for (int i = 0; i < imageItems.size(); i++) {
                            if (thumbnailLink.equals(imageItems.get(i).getThumbnailLink())) {
                                pos = i;
                                break;
                            }
                        }
                        final int currentPos = pos;


                        final String currentThumb;
                        // currentThumb serves as the download source in one branch and as the cast
                        // path in the other; links without s220 pass through unchanged.
                        if (thumbnailLink.contains("s220")) {
                            currentThumb = thumbnailLink.replace("s220", "s800");
                        } else
                            currentThumb = thumbnailLink;
                        // Devices that DeviceNames marks as needing a download get a local copy
                        // first and are cast from its path. All other devices receive the remote
                        // link directly.
                        if(DeviceNames.requiresDownload(TVConnectController.getInstance().getConnectableDevice())){
                            DownloadManager manager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                            ImageDownloader.Companion.download(currentThumb, DriverFileActivity.this, manager, new DownloadCallback() {

                                @Override
                                public void onDownloaded(String pathCast) {
                                    // A null path means no local copy was produced, so nothing is
                                    // cast and no message is shown.
                                    if (pathCast == null) return;
                                    ManagerDataPlay.getInstance().pathCast = pathCast;
                                    ManagerDataPlay.getInstance().titleCast = item.getName();
                                    ManagerDataPlay.getInstance().thumbCast = currentThumb;
                                    ManagerDataPlay.getInstance().currentPosCast = currentPos;
                                    ManagerDataPlay.getInstance().typeCast = CastMediaActivity.typeImageDriver;
                                    ManagerDataPlay.getInstance().setListDriver(imageItems);
                                    DriverFileActivity.this.startActivity(castIntent);
                                    ActivityTransition.apply(DriverFileActivity.this);
                                }
                            });
                        }else {
                            // Fills the same ManagerDataPlay fields as the download callback, but
                            // uses the remote link as the path and launches right away.
                            ManagerDataPlay.getInstance().pathCast = currentThumb;
                            ManagerDataPlay.getInstance().titleCast = item.getName();
                            ManagerDataPlay.getInstance().thumbCast = currentThumb;
                            ManagerDataPlay.getInstance().currentPosCast = currentPos;
                            ManagerDataPlay.getInstance().typeCast = CastMediaActivity.typeImageDriver;
                            ManagerDataPlay.getInstance().setListDriver(imageItems);
                            this.startActivity(castIntent);
                            ActivityTransition.apply(this);
                        }
                    }else {
                        PurchaseActivity.launch(this,"screen_drive");
                    }
                } else {
                    SearchTVActivity.launch(DriverFileActivity.this);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        } else {
            // Folders open a new level instead of casting; the interstitial above has already been
            // requested.
            openItem(item);
            return;
        }


    }

    /**
     * Kept in a field because the download callback reads it after onItemClick returns; each media
     * click replaces it.
     */
    public List<GoogleDriveItem> imageItems = new ArrayList<>();

    /**
     * The title is set before super pops the top entry. With N entries, entry N-2 becomes the top,
     * so its name becomes the title: for [Photos, Trips], the title becomes Photos. With one
     * entry, the default Drive title returns; with none, the activity finishes.
     */
    @Override
    public void onBackPressed() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        int fragmentCount = fragmentManager.getBackStackEntryCount();


        if (fragmentCount > 0) {
            String nextTitle;

            if (fragmentCount > 1) {
                int nextFragmentIndex = fragmentCount - 2;
                nextTitle = fragmentManager.getBackStackEntryAt(nextFragmentIndex).getName();
                new StringBuilder().append("onBackPressed - title=").append(nextTitle);
                titleText.setText(nextTitle);
            } else {
                titleText.setText(getString(R.string.txt_drive));
            }
            super.onBackPressed();
        } else {
            finishWithAnim();
        }
    }

    /**
     * Called at the end of initViews: a banner goes into adContainer and a screen ad is requested,
     * both through the ConfigAds singleton.
     */
    public final void loadAds(){
        ConfigAds.Companion.getInstance().showBannerAds(
                DriverFileActivity.this,
                adContainer,
                "home3",
                "home3",
                AdsLayoutType.NORMAL_LAYOUT,
                ()-> {
                    getAdShownCallback();
                    return Unit.INSTANCE;
                },
                ()->{
                    getAdDismissCallback();
                    return Unit.INSTANCE;
                }
        );

        ConfigAds.Companion.getInstance().showScreenAdsWithBackUp(
                this,
                "home",
                ScreenAds.IN_APP,
                "home",
                true
        );

    }

    /**
     * The dismiss action is registered before the interstitial is requested; the zero argument
     * asks for no delay.
     */
    public final void showInterstitialAd() {
        ConfigAds.Companion.getInstance().setDismissAction(new CommonAdsAction(()-> {
            getAdDismissCallback();
            return Unit.INSTANCE;
        }));
        ConfigAds.Companion.getInstance().showInterstitialDelayed(
                this,
                "home",
                "home",
                0L
        );
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Connection and premium state can change while the search or purchase screens launched from
     * here are in front, so both icons are refreshed each time the activity resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (connectIcon != null) {
            connectIcon.setImageResource(TVConnectController.getInstance().isConnected() ? R.drawable.ic_connected_18 : R.drawable.ic_connect_18);
        }

        if (premiumIcon != null) {
            premiumIcon.setVisibility(PremiumManager.getInstance().isPremium() ? View.GONE : View.VISIBLE);
        }
    }
}
