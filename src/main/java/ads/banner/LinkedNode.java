/*
 * Named node whose neighbours arrive as input and output lists through linkNodes.
 */
package ads.banner;

import java.util.List;

public interface LinkedNode {

    void linkNodes(List<LinkedNode> inputs, List<LinkedNode> outputs);

    String getName();

}
