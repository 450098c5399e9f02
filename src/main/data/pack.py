import sys,os;os.makedirs(os.path.dirname(sys.argv[2]),exist_ok=True);open(sys.argv[2],"wb").write(b"\0")
