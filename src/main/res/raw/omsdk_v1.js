// Open Measurement service script (none bundled).
