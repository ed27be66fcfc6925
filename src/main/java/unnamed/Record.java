/*
 * Holds a name, a count and a label, read back through static accessors. The form passed to the
 * constructor is not kept.
 */
package unnamed;

final class Record {
	private String name;
	private int count;
	private String label;

	public Record(RestaurantSearchForm form, String name, int count, String label) {
		this.name = name;
		this.count = count;
		this.label = label;
	}

	static int getCount(Record record) {
		return record.count;
	}

	static String getLabel(Record record) {
		return record.label;
	}

	static String getName(Record record) {
		return record.name;
	}
}
