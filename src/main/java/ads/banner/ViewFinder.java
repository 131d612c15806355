package ads.banner;

/** ViewBindingUtils under the name RemoteSamsungFragment_ViewBinding uses. */
public final class ViewFinder extends ViewBindingUtils {
}
