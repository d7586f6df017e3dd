// A stand-in of the Bukkit API: the meta of a written book: title, author and pages.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class BookMeta extends ItemMeta {
	private String title;
	private String author;
	private List<String> pages = new ArrayList<>();

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	/** A copy of the pages. */
	public List<String> getPages() {
		return new ArrayList<>(pages);
	}

	/**
	 * Every page is kept as given, unlike Bukkit, which stops at its page limit and cuts each
	 * overlong page to its length limit.
	 */
	public void setPages(List<String> pages) {
		this.pages = new ArrayList<>(pages);
	}

	@Override
	public BookMeta clone() {
		BookMeta copy = (BookMeta) super.clone();
		copy.pages = new ArrayList<>(pages);
		return copy;
	}

	@Override
	public boolean equals(Object o) {
		if (!super.equals(o))
			return false;
		if (o instanceof BookMeta b)
			return Objects.equals(title, b.title) && Objects.equals(author, b.author) && pages.equals(b.pages);
		return title == null && author == null && pages.isEmpty();
	}

	@Override
	public int hashCode() {
		return Objects.hash(super.hashCode(), title, author, pages);
	}
}
