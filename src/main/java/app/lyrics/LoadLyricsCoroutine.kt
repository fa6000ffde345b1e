package app.lyrics
