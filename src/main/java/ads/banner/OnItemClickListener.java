package ads.banner;

/** Click on the row at a position of a media list (MediaAdapter2, PhotoAdapter, AudioAdapter ...). */
public interface OnItemClickListener {
    void onItemClick(int position);
}
