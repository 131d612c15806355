package ads.banner;

/** Empty base of ListUtils. */
public abstract class CollectionBase {
}
