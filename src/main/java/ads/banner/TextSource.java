/*
 * Content node that also exposes a text string through getText.
 */
package ads.banner;

public interface TextSource extends ContentNode {
    String getText();
}
