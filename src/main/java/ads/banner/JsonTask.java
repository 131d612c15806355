/*
 * Marker sub-interface of BaseTask that adds no methods.
 */
package ads.banner;

public interface JsonTask extends BaseTask {

}
