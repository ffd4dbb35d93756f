// Stand-in for the three servers the app calls, on this machine over HTTPS (port 443), answered
// by host name: api.alquran.cloud (verse of the day, text from the npm package quran-json),
// api.open-meteo.com (today's weather, computed from place and date) and the voices host named by
// the string resource voices_url (stimmen.json built at start from the recordings in voices/).
// run.sh installs what it needs, makes its certificate and starts it.
const https = require('https');
const fs = require('fs');
const path = require('path');
const crypto = require('crypto');

const quran = path.join(__dirname, 'node_modules/quran-json/dist/chapters');
const voices = path.join(__dirname, 'voices');

function chapter(dir, n) {
  const file = path.join(dir, n + '.json');
  return /^\d+$/.test(n) && fs.existsSync(file) ? JSON.parse(fs.readFileSync(file, 'utf8')) : null;
}

// /v1/ayah/{surah}:{verse}/editions/quran-uthmani[,{lang}.{name}]
function verse(url) {
  const m = url.pathname.match(/^\/v1\/ayah\/(\d+):(\d+)\/editions\/([^/]+)$/);
  if (!m) return null;
  const ar = chapter(quran, m[1]);
  const v = ar && ar.verses.find(x => x.id === Number(m[2]));
  if (!v) return null;
  const data = [{text: v.text, edition: {identifier: 'quran-uthmani', language: 'ar'},
    surah: {number: ar.id, name: ar.name, englishName: ar.transliteration}, numberInSurah: v.id}];
  for (const ed of m[3].split(',').filter(e => e !== 'quran-uthmani')) {
    const lang = ed.split('.')[0];
    const tr = /^[a-z]+$/.test(lang) ? chapter(path.join(quran, lang), m[1]) : null;
    if (!tr) return null;
    data.push({text: tr.verses[v.id - 1].translation, edition: {identifier: ed, language: lang, englishName: ed},
      surah: data[0].surah, numberInSurah: v.id});
  }
  return {code: 200, status: 'OK', data};
}

// A plain climate model: seasons by latitude and day of the year, the day's course by the sun.
function weather(url) {
  const lat = Number(url.searchParams.get('latitude')), lon = Number(url.searchParams.get('longitude'));
  if (!isFinite(lat) || !isFinite(lon) || Math.abs(lat) > 90 || Math.abs(lon) > 180) return null;
  const now = new Date();
  const offset = Math.round(lon / 15);
  const local = new Date(now.getTime() + offset * 3600000);
  const day = Math.floor((local - Date.UTC(local.getUTCFullYear(), 0, 1)) / 86400000);
  const hour = local.getUTCHours() + local.getUTCMinutes() / 60;
  const season = Math.cos(2 * Math.PI * (day - 196) / 365) * Math.sign(lat || 1);
  const mean = 30 - 0.35 * Math.abs(lat) + 0.12 * Math.abs(lat) * season;
  const swing = 3 + 2 * Math.abs(season);
  const max = mean + swing, min = mean - swing;
  const temp = mean + swing * Math.cos(2 * Math.PI * (hour - 15) / 24);
  const decl = -23.44 * Math.cos(2 * Math.PI * (day + 10) / 365) * Math.PI / 180;
  const elevation = Math.asin(Math.sin(lat * Math.PI / 180) * Math.sin(decl)
      + Math.cos(lat * Math.PI / 180) * Math.cos(decl) * Math.cos(Math.PI * (hour - 12) / 12));
  const rain = Math.round(50 + 45 * Math.sin(day * 0.7 + lat * 0.3 + lon * 0.2));
  const code = rain >= 80 ? (min < 0 ? 73 : 63) : rain >= 60 ? 3 : rain >= 35 ? 2 : 0;
  const round1 = x => Math.round(x * 10) / 10;
  return {latitude: lat, longitude: lon, timezone: 'GMT' + (offset < 0 ? '' : '+') + offset, utc_offset_seconds: offset * 3600,
    current: {time: local.toISOString().slice(0, 16), temperature_2m: round1(temp), weather_code: code, is_day: elevation > 0 ? 1 : 0},
    daily: {time: [local.toISOString().slice(0, 10)], weather_code: [code], temperature_2m_max: [round1(max)],
      temperature_2m_min: [round1(min)], precipitation_probability_max: [rain]}};
}

// voices/<folder>-<N>.mp3 becomes the entry {file, title "Muezzin - N", size, sha256} of its folder.
const list = {voices: {}};
for (const file of fs.readdirSync(voices).sort()) {
  const m = file.match(/^([a-z]+)-(\d+)\.mp3$/);
  if (!m) continue;
  const bytes = fs.readFileSync(path.join(voices, file));
  (list.voices[m[1]] = list.voices[m[1]] || []).push({file, title: 'Muezzin - ' + m[2], size: bytes.length,
    sha256: crypto.createHash('sha256').update(bytes).digest('hex')});
}

function send(res, code, type, body) {
  res.writeHead(code, {'Content-Type': type, 'Content-Length': Buffer.byteLength(body)});
  res.end(body);
}

const options = {key: fs.readFileSync(path.join(__dirname, 'run/key.pem')), cert: fs.readFileSync(path.join(__dirname, 'run/cert.pem'))};
https.createServer(options, (req, res) => {
  const url = new URL(req.url, 'https://' + req.headers.host);
  let body = null;
  if (url.hostname === 'api.alquran.cloud') body = verse(url);
  else if (url.hostname === 'api.open-meteo.com' && url.pathname === '/v1/forecast') body = weather(url);
  else if (url.pathname === '/stimmen.json') body = list;
  else if (/^\/[a-z0-9-]+\.mp3$/.test(url.pathname) && fs.existsSync(path.join(voices, url.pathname))) {
    return send(res, 200, 'audio/mpeg', fs.readFileSync(path.join(voices, url.pathname)));
  }
  if (body === null) return send(res, 404, 'application/json', JSON.stringify({code: 404, status: 'Not Found'}));
  send(res, 200, 'application/json', JSON.stringify(body));
}).listen(443, '127.0.0.1');
