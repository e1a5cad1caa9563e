// Stand-in for MultiType's Items (me.drakeet.multitype, not served by Maven Central): the adapter's list of rows.
package me.drakeet.multitype;

import java.util.ArrayList;

public class Items extends ArrayList<Object> {
}
