package unnamed;

/**
 * Something that holds data bytes already loaded into memory.
 */
public interface DataSource {
	/**
	 * @return the raw bytes that this data source holds
	 */
	byte[] getData();
}
