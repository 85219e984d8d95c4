#!/usr/bin/env python3
"""Stand-in for the publisher's web server (http://publisher.example/): serves the folder www/
beside this file on 127.0.0.1:80. stubs/hosts points publisher.example at it for the JVM."""
import functools, http.server, os

handler = functools.partial(http.server.SimpleHTTPRequestHandler,
                            directory=os.path.join(os.path.dirname(os.path.abspath(__file__)), "www"))
http.server.ThreadingHTTPServer(("127.0.0.1", 80), handler).serve_forever()
