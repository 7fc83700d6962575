/* Stand-in for the lucky wheel library's LuckyItem: one segment's label and colour. */
package rubikstudio.library.model;

public class LuckyItem {
    public String topText;
    public int color;
}
