/*
 * Reads numbered entries from a packed resource file, either by streaming the file on each call or
 * from a full in-memory copy. Byte 0 is a flag. Each entry then has a little-endian size, which
 * counts a 2-byte index plus the payload, followed by that index and the payload. createImage
 * wraps a payload between fixed head and tail bytes before decoding it. bufferData fills the copy,
 * and freeMemory drops it.
 */
package com.privabex.utils.j2me;

import java.io.DataInputStream;
import java.util.Vector;

import javax.microedition.lcdui.Image;

public class PackageReader
{
	private String name;
	private boolean printMsg;
	private byte flag;

	/**
	 * Copied in front of every payload in createImage, so it occupies bytes 0..15 of the image
	 * data.
	 */
	private static final byte[] head =
	{
		(byte) 0x89, (byte) 0x50, (byte) 0x4E, (byte) 0x47, 
		(byte) 0x0D, (byte) 0x0A, (byte) 0x1A, (byte) 0x0A, 
		(byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x0D,
		(byte) 0x49, (byte) 0x48, (byte) 0x44, (byte) 0x52 
	};//16

	private static final byte[] tail =
	{
		(byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, 
		(byte) 0x49, (byte) 0x45, (byte) 0x4E, (byte) 0x44, 
		(byte) 0xAE, (byte) 0x42, (byte) 0x60, (byte) 0x82
	};//12

	private byte[] data = null;

	/**
	 * Only the first byte is read here; it decides in createImage whether a payload's first two
	 * bytes are skipped.
	 */
	public PackageReader(String fileName, boolean printMsg)
		throws Exception
	{
		name = fileName;
		this.printMsg = printMsg;
		DataInputStream dis = new DataInputStream(this.getClass().getResourceAsStream(fileName));
		flag = dis.readByte();
		dis.close();
		dis = null;
	}

	public byte[] readFile(int item)
		throws Exception
	{
		byte[] buf = null;
		
		if(data == null)//buffer no data
		{
			if(printMsg)System.out.println("readFile("+item+"): data not bufferred.");
			DataInputStream dis = new DataInputStream(this.getClass().getResourceAsStream(name));
			dis.skipBytes(1);
			int read = 0;
			int size = 0;
			
			DataInputStream dis2 = null;
			
			byte[] b = new byte[2];
	
			dis.readFully(b);
			// The high byte is sign-extended and the low byte is masked. For example, {0x10, 0x02}
			// gives 0x0210 = 528. Values above 32767 come out negative.
			size = ((b[1] << 8) | b[0] & 0xff);
			
			
			dis.readFully(b);
			int index = ((b[1] << 8) | b[0] & 0xff);
			
			while(index != item)
			{
				dis.skipBytes(size-2);
				read = dis.read(b, 0, b.length);
				// A read may return just one byte, so the second byte is fetched before deciding
				// that the file has ended.
				if(read == 1)
					read += dis.read(b, 1, 1);
				if(read < 2)
				{
					dis.close();
					dis = null;
					dis2 = null;
					b = null;
					return null;
				}
				size = ((b[1] << 8) | b[0] & 0xff);
				dis.readFully(b);
				index = ((b[1] << 8) | b[0] & 0xff);
			}
			
			size -= 2;
			buf = new byte[size];
			dis.readFully(buf, 0, size);
			dis.close();
			dis = null;
			dis2 = null;
		}
		else
		{
			if(printMsg)System.out.println("readFile("+item+"): data bufferred.");
			int read = 1;
			
			int size = 0;
			
			int index = -1;

			size = ((data[read+1] << 8) | data[read] & 0xff);
			read+=2;
			index = ((data[read+1] << 8) | data[read] & 0xff);
			read+=2;
			
			while(index != item)
			{
				// skip the rest of this entry; size counts the index field too
				read+=size-2;
				// Once the offset passes the buffer end, no entry has the requested index and null
				// is returned.
				if(read >= data.length)
				{
					return null;
				}
				size = ((data[read+1] << 8) | data[read] & 0xff);
				read+=2;
				index = ((data[read+1] << 8) | data[read] & 0xff);
				read+=2;
			}
			
			size -= 2;
			buf = new byte[size];
			System.arraycopy(data, read, buf, 0, buf.length);
		}
		
		return buf;
	}
	
	public Image createImage(int item)
		throws Exception
	{
		byte buf[] = readFile(item);
		byte b[] = null;
		
		int index;
		int length;
		
		Image image = null;
		
		if(buf == null)
			return null;
		
		// With flag 1 the first two payload bytes are dropped. For example, a 100-byte payload
		// gives 126 bytes: 16 head bytes, 98 payload bytes from offset 2, and 12 tail bytes at
		// offset 114. With any other flag the whole payload is kept, giving 128 bytes.
		if(flag == 1)
		{
			index = 2;
			length = buf.length + 26;
		}
		else
		{
			index = 0;
			length = buf.length + 28;
		}
		
		b = new byte[length];
		
		System.arraycopy(head, 0, b, 0, 16);
		System.arraycopy(buf, index, b, 16, length - 28);
		System.arraycopy(tail, 0, b, length - 12, 12);
		
		buf = null;
		
		image = Image.createImage(b, 0, b.length);
		
		b = null;
		
		return image;
	}
	
	/**
	 * Fills array[offset .. offset+length-1] from consecutive items start, start+1, and so on. An
	 * item that is not found leaves a null slot.
	 */
	public void createImageArray(int start, Image[] array, int offset, int length)
		throws Exception
	{
		for(int i=0; i<length; i++)
			array[offset+i] = createImage(start+i);
	}
	
	public void bufferData()
		throws Exception
	{
		if(data != null)//already in buffer
			return;
		
		DataInputStream dis = new DataInputStream(this.getClass().getResourceAsStream(name));
		
		Vector vector = new Vector();
		
		int size;
		int total;
		int read;
		
		do
		{
			byte[] b = new byte[1024];
			// a stream may give fewer bytes than asked before its end: fill the block
			size = 0;
			// The loop ends after the first block that comes back short. A 2500-byte file gives
			// blocks of 1024, 1024 and 452 bytes, and a 2048-byte file ends with an empty third
			// block.
			while(size < 1024 && (read = dis.read(b, size, 1024 - size)) != -1)
				size += read;
			vector.addElement(b);
			b = null;
		}
		while(size == 1024);
		
		// Counts every full block except the last, then adds the last block's byte count. For
		// example, (3 - 1) × 1024 + 452 = 2500.
		total = (vector.size() - 1) * 1024;
		
		if(size == -1)
		{
		}
		else
			total += size;
		
		data = new byte[total];
		
		for(int i=0; i<vector.size()-1; i++)
		{
			byte[] b = (byte[])vector.elementAt(i);
			
			System.arraycopy(b, 0, data, i * 1024, 1024);
			
			b = null;
		}
		
		{
			if(size == -1)
			{
			}
			else
			{
				byte[] b = (byte[])vector.lastElement();
				System.arraycopy(b, 0, data, (vector.size()-1) * 1024, size);
				b = null;
			}
		}
		
		vector.removeAllElements();
		
		dis.close();
		
		dis = null;
		vector = null;
		
		System.gc();
	}
	
	/**
	 * After this call readFile streams from the resource again until bufferData runs.
	 */
	public void freeMemory()
	{
		data = null;
		System.gc();
	}
	
}
