package ebay.favorites.model;

import java.io.Serializable;

/**
 * A display name and the id sent to the back end, such as a site, category or sort order.
 */
public class KeyValue implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;
	private String id;

	public KeyValue(String name, String id) {
		this.name = name;
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public String getId() {
		return id;
	}

	@Override
	public String toString() {
		return "KeyValue [name=" + name + ", id=" + id + "]";
	}
}
