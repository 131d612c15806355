package ads.banner;

// The same descending-priority order for the one-at-a-time loads
public final class SequentialAdsComparator<T> extends ParallelAdsComparator<T> {
}
