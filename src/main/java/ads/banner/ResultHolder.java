/*
 * Holds Settings and State; create returns a DefaultHolder backed by their defaults.
 */
package ads.banner;

/**
 * Wrapper API to get settings and state
 */
public abstract class ResultHolder {

  public abstract Settings getSettings();

  public abstract State getState();

  public static final class DefaultHolder extends ResultHolder {

    /**
     * Taken once per holder, while getState asks State for its default on every call.
     */
    public final Settings settings = Settings.getDefault();

    @Override
    public Settings getSettings() {
      return this.settings;
    }

    @Override
    public State getState() {
      return State.getDefault();
    }
  }

  public static ResultHolder create() {
    return new DefaultHolder();
  }

}
