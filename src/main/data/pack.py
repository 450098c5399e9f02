#!/usr/bin/env python3
"""Packs the text sources of this folder (*.txt, in name order) into the resource package /pic33.

usage: pack.py SOURCE_DIR OUTPUT_FILE

Package (PackageReader): flag byte 0, then entries size:u16le index:u16le payload (size = len+2).
A source file holds entries, each opened by a line "@INDEX KIND ARGS" (INDEX may be a range A-B for
image and midi) and followed by its rows; "#" starts a comment, blank lines are skipped, and a row ending in "*N" stands for N such rows.
KIND:
  byte2 block|rows   byte table (GameBuffer.loadByteArrayBufferDirect), one row a line
  char2 block|rows   unsigned byte table (loadCharArrayBufferDirect)
  short2 block|rows  signed 16-bit table (loadShortArrayBufferDirect)
  byte1, char1, short1, int1   one list of numbers over any number of lines
  string             one string a line ("-" alone is an empty string, null for the reader)
  image W H [RRGGBB] a blank placeholder: a filled rectangle, stored as the reader wants it
  midi               the smallest valid MIDI file
  split KIND...      rows of ';'-separated columns, each column an entry of its own KIND (INDEX
                     lists the entries' indexes, comma-separated; a table column is a block table)
  map                a map (ResourceManager.loadMap): "legend C=V ..." lines, then the ground as
                     a grid of legend characters (one line a row), then "obj X Y V" and
                     "gate X Y UNIQ_ID GATE_NUM NEXT_FIELD NEXT_GATE GROUP" lines
"""
import glob, os, struct, sys, zlib

MIDI = b'MThd\0\0\0\x06\0\0\0\x01\0\x60' + b'MTrk\0\0\0\x04\0\xff\x2f\0'


def png_payload(w, h, rgb):
	def chunk(kind, data):
		return struct.pack('>I', len(data)) + kind + data + struct.pack('>I', zlib.crc32(kind + data) & 0xffffffff)
	row = b'\0' + bytes.fromhex(rgb) * w
	png = (b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', w, h, 8, 2, 0, 0, 0))
		+ chunk(b'IDAT', zlib.compress(row * h, 9)) + chunk(b'IEND', b''))
	return png[16:-12]


def numbers(rows):
	return [[int(v, 0) for v in r.split()] for r in rows]


def table(rows, fmt, same):
	rows = numbers(rows)
	out = struct.pack('<h', len(rows))
	if same == 'block':
		size = len(rows[0]) if rows else 0
		assert all(len(r) == size for r in rows), 'rows of a block table differ in length'
		out += bytes([size])
	for r in rows:
		if same != 'block':
			out += bytes([len(r)])
		out += b''.join(struct.pack(fmt, v) for v in r)
	return out


def single(rows, fmt):
	vals = [v for r in numbers(rows) for v in r]
	return struct.pack('<h', len(vals)) + b''.join(struct.pack(fmt, v) for v in vals)


def strings(rows):
	out = struct.pack('<h', len(rows))
	for r in rows:
		b = b'' if r == '-' else r.encode('ascii')
		out += bytes([len(b)]) + b
	return out


def game_map(rows):
	legend, grid, objs, gates = {}, [], [], []
	for r in rows:
		p = r.split()
		if p[0] == 'legend':
			for pair in p[1:]:
				legend[pair[0]] = int(pair[2:])
		elif p[0] == 'obj':
			objs.append([int(v) for v in p[1:]])
		elif p[0] == 'gate':
			gates.append([int(v) for v in p[1:]])
		else:
			grid.append(r)
	w, h = len(grid[0]), len(grid)
	assert all(len(g) == w for g in grid) and w <= 50 and h <= 50
	out = struct.pack('bb', w, h)
	out += bytes(legend[grid[y][x]] & 0xff for x in range(w) for y in range(h))
	out += struct.pack('b', len(objs)) + b''.join(struct.pack('bbb', *o) for o in objs)
	out += struct.pack('b', len(gates))
	for g in gates:
		out += bytes([g[0], g[1], 0] + g[2:])
	return out


def split(indexes, kinds, rows):
	"""one entry a ';'-separated column"""
	cols = [[r.split(';')[i].strip() for r in rows] for i in range(len(kinds))]
	return [(int(i), payload(k, [], c) if k == 'string' else payload(k, ['block'], c))
		for i, k, c in zip(indexes.split(','), kinds, cols)]


def payload(kind, args, rows):
	if kind == 'byte2': return table(rows, 'b', args[0])
	if kind == 'char2': return table(rows, 'B', args[0])
	if kind == 'short2': return table(rows, '<h', args[0])
	if kind == 'byte1': return single(rows, 'b')
	if kind == 'char1': return single(rows, 'B')
	if kind == 'short1': return single(rows, '<h')
	if kind == 'int1': return single(rows, '<i')
	if kind == 'string': return strings(rows)
	if kind == 'image': return png_payload(int(args[0]), int(args[1]), args[2] if len(args) > 2 else '808080')
	if kind == 'midi': return MIDI
	if kind == 'map': return game_map(rows)
	raise ValueError('unknown kind ' + kind)


def entries(path):
	head, rows = None, []
	for line in open(path, encoding='ascii'):
		line = line.rstrip('\n')
		if line.lstrip().startswith('#') or not line.strip():
			continue
		if line.startswith('@'):
			if head:
				yield head, rows
			head, rows = line[1:].split(), []
		else:
			row = line.strip()
			count = 1
			if row.split()[-1].startswith('*'):
				row, count = row[:row.rindex('*')].strip(), int(row.split()[-1][1:])
			rows += [row] * count
	if head:
		yield head, rows


def main(src, out):
	package, seen = bytearray(b'\0'), set()
	for path in sorted(glob.glob(os.path.join(src, '*.txt'))):
		for head, rows in entries(path):
			if head[1] == 'split':
				packed = split(head[0], head[2:], rows)
			else:
				first, _, last = head[0].partition('-')
				data = payload(head[1], head[2:], rows)
				packed = [(i, data) for i in range(int(first), int(last or first) + 1)]
			for index, data in packed:
				assert len(data) <= 32765, '%s: entry %s too large' % (path, head[0])
				assert index not in seen, '%s: entry %d twice' % (path, index)
				seen.add(index)
				package += struct.pack('<HH', len(data) + 2, index) + data
	os.makedirs(os.path.dirname(out), exist_ok=True)
	with open(out, 'wb') as f:
		f.write(package)


if __name__ == '__main__':
	main(sys.argv[1], sys.argv[2])
