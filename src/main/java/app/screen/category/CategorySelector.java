/*
 * Lets subcategory cells report a tap and ask whether their id is chosen.
 */
package app.screen.category;

public interface CategorySelector {

    void select(SubCateViewHolder viewHolder, int cateId, String cateName);

    boolean isSelected(int cateId);
}
