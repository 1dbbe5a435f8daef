#!/usr/bin/env python3
"""Stand-in for the app's clip server, which can't be had here.

Serves the files in data/ beside this script as they are, to GET and to POST (the app's
ApiInterface posts): the six category lists, a placeholder thumbnail and a placeholder clip.
The lists' URLs point back at this server. Run: python3 stubs/clip-server/serve.py
"""
import functools
import http.server
import os


class Handler(http.server.SimpleHTTPRequestHandler):
    def do_POST(self):
        self.do_GET()


if __name__ == "__main__":
    data = os.path.join(os.path.dirname(os.path.abspath(__file__)), "data")
    server = http.server.ThreadingHTTPServer(("localhost", 8080), functools.partial(Handler, directory=data))
    server.serve_forever()
