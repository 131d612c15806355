// Stand-in for Fresco's GenericDraweeHierarchyBuilder: only named as a field and parameter type; builds nothing.
package com.facebook.drawee.generic;

public class GenericDraweeHierarchyBuilder {
}
