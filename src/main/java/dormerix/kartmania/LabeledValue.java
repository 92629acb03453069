/*
 * Plain holder pairing any object value with a string key.
 */
package dormerix.kartmania;

public final class LabeledValue {
	Object value;
	String key;
	
	public LabeledValue(Object value, String key) {
		super();
		this.value = value;
		this.key = key;
	}
}
