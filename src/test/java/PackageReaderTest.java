import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;

import org.junit.Test;

import com.privabex.utils.j2me.PackageReader;

/** the resource package read through a stream that gives fewer bytes a call than asked, as a jar's may */
public class PackageReaderTest {
	static final String READER = "com.privabex.utils.j2me.PackageReader";

	/** PackageReader loaded anew, its package coming through a stream that reads and skips a byte a call */
	static Object tricklingReader() throws Exception {
		// Only the reader's own class is defined here and every other class comes from the parent,
		// so this reader is a different class from the imported one and is reachable only by
		// reflection.
		ClassLoader loader = new ClassLoader(PackageReaderTest.class.getClassLoader()) {
			protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
				if (!name.equals(READER))
					return super.loadClass(name, resolve);
				// defineClass throws LinkageError for a name this loader has already defined, so a
				// second request must return the first class.
				Class<?> c = findLoadedClass(name);
				if (c != null)
					return c;
				try (InputStream in = getParent().getResourceAsStream(name.replace('.', '/') + ".class")) {
					ByteArrayOutputStream code = new ByteArrayOutputStream();
					for (int b; (b = in.read()) != -1;)
						code.write(b);
					return defineClass(name, code.toByteArray(), 0, code.size());
				} catch (IOException e) {
					throw new ClassNotFoundException(name, e);
				}
			}

			public InputStream getResourceAsStream(String name) {
				return new FilterInputStream(getParent().getResourceAsStream(name)) {
					public int read(byte[] b, int off, int len) throws IOException {
						// At most one byte a call, and none when asked for none, so the reader
						// must loop until it has what it asked for.
						return super.read(b, off, Math.min(len, 1));
					}

					public long skip(long n) throws IOException {
						return super.skip(Math.min(n, 1));
					}
				};
			}
		};
		return loader.loadClass(READER).getConstructor(String.class, boolean.class).newInstance("/pic33", false);
	}

	@Test
	public void aStreamGivingAByteACallReadsTheSameEntriesBufferedOrNot() throws Exception {
		PackageReader plain = new PackageReader("/pic33", false);
		Object trickling = tricklingReader();
		Method readFile = trickling.getClass().getMethod("readFile", int.class);
		int[] items = { 0, 41, 1300, 5024, 9999 }; // tables, an image, a sound, and an entry that is not there
		// The second pass runs after bufferData, so the same entries are checked once read from
		// the stream and once buffered.
		for (int pass = 0; pass < 2; pass++) {
			for (int i = 0; i < items.length; i++)
				assertArrayEquals("entry " + items[i], plain.readFile(items[i]), (byte[]) readFile.invoke(trickling, items[i]));
			trickling.getClass().getMethod("bufferData").invoke(trickling);
		}
		// Shows the comparison above is not two nulls matching: the missing entry is null, and the
		// sound entry is not.
		assertNull(plain.readFile(9999));
		assertNotNull(plain.readFile(5024));
	}
}
