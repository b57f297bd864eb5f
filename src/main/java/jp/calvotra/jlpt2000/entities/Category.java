/*
 * Immutable row of the categories table holding id, name, image and has-info value, with
 * allColumns giving the column order the cursor reads.
 */
package jp.calvotra.jlpt2000.entities;

public class Category {

	 // Columns of tbl_categories, in the order the cursor reads them.
	 public static String[] allColumns = {
		 		   "_id",
		 		   "name",
		 		   "image",
		 		   "has_info"
	 };

	 private long id;
	 private String name;
	 private String image;
	 /**
	  * Held as the raw column text, not converted to a boolean.
	  */
	 private String hasInfo;

	public Category(long id, String name, String image, String hasInfo) {
		this.id = id;
		this.name = name;
		this.image = image;
		this.hasInfo = hasInfo;
	}

	public long getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getImage() {
		return image;
	}

	public String getHasInfo() {
		return hasInfo;
	}

}
