/*
 * Plain stand-in for the JSR-184 class javax.microedition.m3g.Transform,
 * written for KartMania. It renders nothing.
 *
 * A 4x4 float matrix, stored row-major. Points are column vectors (v' = M v)
 * and the post* methods multiply on the right (M = M * X), as in JSR-184.
 */
package javax.microedition.m3g;

public class Transform {
	private final float[] m = new float[16];

	public Transform() {
		setIdentity();
	}

	public void set(Transform transform) {
		System.arraycopy(transform.m, 0, m, 0, 16);
	}

	public void set(float[] matrix) {
		System.arraycopy(matrix, 0, m, 0, 16);
	}

	public void get(float[] matrix) {
		System.arraycopy(m, 0, matrix, 0, 16);
	}

	public void setIdentity() {
		for (int i = 0; i < 16; i++)
			m[i] = (i % 5 == 0) ? 1.0f : 0.0f;
	}

	public void postTranslate(float tx, float ty, float tz) {
		// Only the last column changes: col3 += col0*tx + col1*ty + col2*tz
		for (int r = 0; r < 4; r++) {
			int i = r * 4;
			m[i + 3] += m[i] * tx + m[i + 1] * ty + m[i + 2] * tz;
		}
	}

	public void postScale(float sx, float sy, float sz) {
		for (int r = 0; r < 4; r++) {
			int i = r * 4;
			m[i] *= sx;
			m[i + 1] *= sy;
			m[i + 2] *= sz;
		}
	}

	/** Rotation by angle degrees, counter-clockwise about the axis (ax, ay, az). */
	public void postRotate(float angle, float ax, float ay, float az) {
		if (angle == 0.0f)
			return;
		double len = Math.sqrt((double) ax * ax + (double) ay * ay + (double) az * az);
		if (len == 0.0)
			return;
		double x = ax / len, y = ay / len, z = az / len;
		double rad = Math.toRadians(angle);
		double c = Math.cos(rad), s = Math.sin(rad), t = 1.0 - c;
		float[] r = new float[] {
			(float) (t * x * x + c), (float) (t * x * y - s * z), (float) (t * x * z + s * y), 0.0f,
			(float) (t * x * y + s * z), (float) (t * y * y + c), (float) (t * y * z - s * x), 0.0f,
			(float) (t * x * z - s * y), (float) (t * y * z + s * x), (float) (t * z * z + c), 0.0f,
			0.0f, 0.0f, 0.0f, 1.0f
		};
		multiplyRight(r);
	}

	public void postMultiply(Transform transform) {
		float[] other = new float[16];
		System.arraycopy(transform.m, 0, other, 0, 16); // copy: transform may be this
		multiplyRight(other);
	}

	/** General 4x4 inverse (Gauss-Jordan with partial pivoting, in double). */
	public void invert() {
		double[] a = new double[16];
		double[] inv = new double[16];
		for (int i = 0; i < 16; i++) {
			a[i] = m[i];
			inv[i] = (i % 5 == 0) ? 1.0 : 0.0;
		}
		for (int col = 0; col < 4; col++) {
			int pivot = col;
			for (int r = col + 1; r < 4; r++) {
				if (Math.abs(a[r * 4 + col]) > Math.abs(a[pivot * 4 + col]))
					pivot = r;
			}
			if (a[pivot * 4 + col] == 0.0)
				throw new ArithmeticException("matrix is not invertible");
			if (pivot != col) {
				for (int k = 0; k < 4; k++) {
					double tmp = a[col * 4 + k]; a[col * 4 + k] = a[pivot * 4 + k]; a[pivot * 4 + k] = tmp;
					tmp = inv[col * 4 + k]; inv[col * 4 + k] = inv[pivot * 4 + k]; inv[pivot * 4 + k] = tmp;
				}
			}
			double p = a[col * 4 + col];
			for (int k = 0; k < 4; k++) {
				a[col * 4 + k] /= p;
				inv[col * 4 + k] /= p;
			}
			for (int r = 0; r < 4; r++) {
				if (r == col)
					continue;
				double f = a[r * 4 + col];
				if (f == 0.0)
					continue;
				for (int k = 0; k < 4; k++) {
					a[r * 4 + k] -= f * a[col * 4 + k];
					inv[r * 4 + k] -= f * inv[col * 4 + k];
				}
			}
		}
		for (int i = 0; i < 16; i++)
			m[i] = (float) inv[i];
	}

	public void transpose() {
		for (int r = 0; r < 4; r++) {
			for (int c = r + 1; c < 4; c++) {
				float tmp = m[r * 4 + c];
				m[r * 4 + c] = m[c * 4 + r];
				m[c * 4 + r] = tmp;
			}
		}
	}

	/** Transforms consecutive (x, y, z, w) vectors of the array in place: v' = M v. */
	public void transform(float[] vectors) {
		for (int i = 0; i < vectors.length; i += 4) {
			float x = vectors[i], y = vectors[i + 1], z = vectors[i + 2], w = vectors[i + 3];
			for (int r = 0; r < 4; r++) {
				int j = r * 4;
				vectors[i + r] = m[j] * x + m[j + 1] * y + m[j + 2] * z + m[j + 3] * w;
			}
		}
	}

	// M = M * b, b row-major
	private void multiplyRight(float[] b) {
		float[] res = new float[16];
		for (int r = 0; r < 4; r++) {
			for (int c = 0; c < 4; c++) {
				float sum = 0.0f;
				for (int k = 0; k < 4; k++)
					sum += m[r * 4 + k] * b[k * 4 + c];
				res[r * 4 + c] = sum;
			}
		}
		System.arraycopy(res, 0, m, 0, 16);
	}
}
