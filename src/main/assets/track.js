// Draws a recorded track on the page's <canvas id="track"> (no map tiles).
// Points are "lat,lng"; a path is "lat,lng;lat,lng;...". Empty start/end fall back to the path's ends.
var track = {start: null, end: null, path: []};
var playTimer = null;

function parsePoint(s) {
    if (!s) return null;
    var p = String(s).split(',');
    var lat = parseFloat(p[0]), lng = parseFloat(p[1]);
    return isNaN(lat) || isNaN(lng) ? null : {lat: lat, lng: lng};
}

function parsePath(s) {
    var out = [];
    if (!s) return out;
    String(s).split(';').forEach(function (t) {
        var p = parsePoint(t);
        if (p) out.push(p);
    });
    return out;
}

function setTrack(sp, ep, pl) {
    track.path = parsePath(pl);
    track.start = parsePoint(sp) || track.path[0] || null;
    track.end = parsePoint(ep) || track.path[track.path.length - 1] || null;
    drawTrack(track.path.length);
}

// Draws the first n points of the path; start (green) and end (red) marks once it is whole.
function drawTrack(n) {
    var canvas = document.getElementById('track');
    var ratio = window.devicePixelRatio || 1;
    canvas.width = canvas.clientWidth * ratio;
    canvas.height = canvas.clientHeight * ratio;
    var ctx = canvas.getContext('2d');
    ctx.clearRect(0, 0, canvas.width, canvas.height);
    var pts = track.path.slice();
    if (track.start) pts.push(track.start);
    if (track.end) pts.push(track.end);
    if (pts.length == 0) {
        ctx.fillStyle = '#999';
        ctx.font = (16 * ratio) + 'px sans-serif';
        ctx.textAlign = 'center';
        ctx.fillText('暂无轨迹 / No track', canvas.width / 2, canvas.height / 2);
        return;
    }
    // Equirectangular projection, longitudes shrunk by cos(latitude), fitted into the canvas.
    var minLat = Infinity, maxLat = -Infinity, minLng = Infinity, maxLng = -Infinity;
    pts.forEach(function (p) {
        minLat = Math.min(minLat, p.lat); maxLat = Math.max(maxLat, p.lat);
        minLng = Math.min(minLng, p.lng); maxLng = Math.max(maxLng, p.lng);
    });
    var k = Math.cos((minLat + maxLat) / 2 * Math.PI / 180);
    var pad = 30 * ratio;
    var w = (maxLng - minLng) * k, h = maxLat - minLat;
    var scale = Math.min((canvas.width - 2 * pad) / (w || 1), (canvas.height - 2 * pad) / (h || 1));
    if (w == 0 && h == 0) scale = 0;
    var ox = (canvas.width - w * scale) / 2, oy = (canvas.height - h * scale) / 2;
    function xy(p) {
        return {x: ox + (p.lng - minLng) * k * scale, y: canvas.height - oy - (p.lat - minLat) * scale};
    }
    ctx.strokeStyle = '#1e88e5';
    ctx.lineWidth = 4 * ratio;
    ctx.lineJoin = 'round';
    ctx.beginPath();
    for (var i = 0; i < n && i < track.path.length; i++) {
        var q = xy(track.path[i]);
        if (i == 0) ctx.moveTo(q.x, q.y); else ctx.lineTo(q.x, q.y);
    }
    ctx.stroke();
    function mark(p, color) {
        var q = xy(p);
        ctx.fillStyle = color;
        ctx.beginPath();
        ctx.arc(q.x, q.y, 7 * ratio, 0, 2 * Math.PI);
        ctx.fill();
    }
    if (track.start) mark(track.start, '#43a047');
    if (n >= track.path.length) {
        if (track.end) mark(track.end, '#e53935');
    } else if (n > 0) {
        mark(track.path[n - 1], '#1e88e5');
    }
}

// Replays the path from its start in about three seconds.
function playTrack() {
    clearInterval(playTimer);
    var n = 1;
    playTimer = setInterval(function () {
        drawTrack(n);
        if (n++ >= track.path.length) clearInterval(playTimer);
    }, Math.max(20, 3000 / Math.max(1, track.path.length)));
}

window.addEventListener('resize', function () {
    drawTrack(track.path.length);
});
