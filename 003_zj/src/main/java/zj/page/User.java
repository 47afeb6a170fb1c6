/*
 * Mutable bean with a string id and user name, with getters and setters for binding and Jackson,
 * plus a readable toString.
 */
package zj.page;

public class User {

	private String id;
	private String userName;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	@Override
	public String toString() {
		return "User [id=" + id + ", userName=" + userName + "]";
	}
}
