#!/usr/bin/env python3
"""Stand-in for the maker's content server and push server, on this machine.

Serves the files beside this script on port 8765 (the app's strVerXMLURL and str_json_url):
version.json (or the version file named as the first argument), songs.json, campaign.html
and images/. On port 82 (push.example in stubs/hosts) it answers the push registration
POST /api/Wine/SetTokenUserData, keeping and printing each registration it gets.
"""
import http.server, os, sys, threading
from urllib.parse import urlparse, parse_qs

HERE = os.path.dirname(os.path.abspath(__file__))
VERSION = sys.argv[1] if len(sys.argv) > 1 else "version.json"
registrations = []


class Content(http.server.SimpleHTTPRequestHandler):
    def __init__(self, *args, **kwargs):
        super().__init__(*args, directory=HERE, **kwargs)

    def do_GET(self):
        if self.path.split("?")[0] == "/version.json":
            self.path = "/" + VERSION
        super().do_GET()


class Push(http.server.BaseHTTPRequestHandler):
    def do_POST(self):
        url = urlparse(self.path)
        if url.path != "/api/Wine/SetTokenUserData":
            self.send_error(404)
            return
        query = parse_qs(url.query)
        registration = {key: query.get(key, [""])[0] for key in ("ProductCode", "tokenCode", "DeviceId")}
        registrations.append(registration)
        print("push registration %d: %s" % (len(registrations), registration), flush=True)
        self.send_response(200)
        self.send_header("Content-Type", "application/json")
        self.end_headers()
        self.wfile.write(b'{"Status":"success"}')


def quiet(self, *args):
    pass


Content.log_message = Push.log_message = quiet


def serve(port, handler):
    server = http.server.ThreadingHTTPServer(("127.0.0.1", port), handler)
    threading.Thread(target=server.serve_forever, daemon=True).start()


if __name__ == "__main__":
    serve(8765, Content)
    serve(82, Push)
    print("content server on 8765 (%s), push server on 82" % VERSION, flush=True)
    threading.Event().wait()
