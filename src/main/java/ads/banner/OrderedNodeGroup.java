/*
 * A node holding a set of child nodes, kept either in natural sort order or in insertion order, so
 * duplicate children are dropped in both modes. register passes the writer to the group and then
 * to each child. writeTo emits a header code that differs by mode, then the child count, then one
 * writer-assigned id per child. Cloning is deep and keeps the ordering mode. Equality and hash
 * depend only on the children set.
 */
package ads.banner;

import java.io.IOException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.TreeSet;

public class OrderedNodeGroup extends OrderedNode {
    /**
     * In sorted mode the TreeSet orders children by natural ordering, so they must be mutually
     * comparable.
     */
    public Set<OrderedNode> children;
    public boolean sorted;
    
    {
        // Runs before every constructor body, so the no-argument constructor leaves the group
        // unsorted.
        this.sorted = false;
    }
    
    public OrderedNodeGroup() {
        this.children = new LinkedHashSet<OrderedNode>();
    }
    
    public OrderedNodeGroup(final boolean sorted) {
        this.sorted = sorted;
        if (sorted) {
            this.children = new TreeSet<OrderedNode>();
        }
        else {
            this.children = new LinkedHashSet<OrderedNode>();
        }
    }
    
    public OrderedNodeGroup(final boolean sorted, final OrderedNode... array) {
        this.sorted = sorted;
        if (sorted) {
            this.children = new TreeSet<OrderedNode>();
        }
        else {
            this.children = new LinkedHashSet<OrderedNode>();
        }
        // Children equal to one already added are dropped. In sorted mode a null element makes the
        // TreeSet throw.
        this.children.addAll(Arrays.asList(array));
    }
    
    @Override
    public void register(final OutputWriter outputWriter) {
        // The group registers with the writer before its children do.
        super.register(outputWriter);
        final Iterator<OrderedNode> iterator = this.children.iterator();
        while (iterator.hasNext()) {
            iterator.next().register(outputWriter);
        }
    }
    
    @Override
    public OrderedNode copy() {
        return this.clone();
    }
    
    @Override
    public boolean equals(final Object o) {
        if (o == null) {
            return false;
        }
        if (this.getClass() != o.getClass()) {
            return false;
        }
        final OrderedNodeGroup orderedNodeGroup = (OrderedNodeGroup)o;
        // Groups with different sorted flags but equal children compare equal, since the flag is
        // not checked and set equality ignores order.
        return this.children == orderedNodeGroup.children || (this.children != null && this.children.equals(orderedNodeGroup.children));
    }
    
    @Override
    public int hashCode() {
        int hashCode;
        if (this.children != null) {
            hashCode = this.children.hashCode();
        }
        else {
            hashCode = 0;
        }
        // 7 × 29 = 203, added to the children's hash; with no children set the result is 203.
        return 7 * 29 + hashCode;
    }
    
    @Override
    public void writeTo(final OutputWriter outputWriter) throws IOException {
        if (this.sorted) {
            outputWriter.writeHeader(11, this.children.size());
        }
        else {
            outputWriter.writeHeader(12, this.children.size());
        }
        final Iterator<OrderedNode> iterator = this.children.iterator();
        while (iterator.hasNext()) {
            // Ids come from the writer, which received each child through register.
            outputWriter.writeId(outputWriter.getId(iterator.next()));
        }
    }
    
    public synchronized void addChild(final OrderedNode orderedNode) {
        this.children.add(orderedNode);
    }
    
    public synchronized OrderedNode[] toChildArray() {
        // The array is sized from the count under the same lock, so it is filled exactly.
        return this.children.toArray(new OrderedNode[this.getChildCount()]);
    }
    
    @Override
    public OrderedNodeGroup clone() {
        // Null children stay null in the copy, and both branches advance the index by one.
        final OrderedNode[] array = new OrderedNode[this.children.size()];
        int n = 0;
        for (final OrderedNode orderedNode : this.children) {
            int n2;
            if (orderedNode != null) {
                n2 = n + 1;
                array[n] = orderedNode.copy();
            }
            else {
                n2 = n + 1;
                array[n] = null;
            }
            n = n2;
        }
        // The new group adds the copies again, so in sorted mode they are re-sorted.
        return new OrderedNodeGroup(this.sorted, array);
    }
    
    public synchronized int getChildCount() {
        return this.children.size();
    }
}
