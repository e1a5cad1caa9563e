/*
 * Holds one Category as a list row item for CategoryProvider to bind.
 */
package app.category;

import com.oblatix.app.entity.vo.Category;

public class CategoryItem {
    public Category category;
}
