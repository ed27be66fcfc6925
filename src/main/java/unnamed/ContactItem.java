/*
 * A plain holder for a contact's name, number and email, any of which may be null; SavedList
 * records each field's presence with a flag.
 */
package unnamed;

public final class ContactItem
{
	private String name;
	private String number;
	private String email;

	public final String getNumber() {
		return number;
	}

	public final void setNumber(String number) {
		this.number = number;
	}

	public final String getEmail() {
		return email;
	}

	public final void setEmail(String email) {
		this.email = email;
	}

	public final String getName() {
		return name;
	}

	public final void setName(String name) {
		this.name = name;
	}
}
